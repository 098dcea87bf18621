/*
 * Reads elevation overlay settings from the Context theme once and keeps them as final fields:
 * whether overlays are on, the overlay, accent and surface colours, and the screen density.
 */
package app.elevation;

import com.google.android.material.color.MaterialColors;

import android.content.Context;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
    /**
     * The alpha of the accent colour overlay: 2 % of 255, rounded to 5.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(0.02 * 255);
    public final int accentColor;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlayConfig(Context context) {
        // Each lookup has a fallback: false for the flag and 0, a fully transparent colour, for
        // any colour attribute the theme does not define.
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is captured at construction, so a later configuration change is only seen by a
        // new instance.
        float density = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
