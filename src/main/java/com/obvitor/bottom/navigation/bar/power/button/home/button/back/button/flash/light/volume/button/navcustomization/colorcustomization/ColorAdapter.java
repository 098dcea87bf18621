/*
 * Feeds a grid of color swatches, one per color string, and marks the swatch at selectedIndex with
 * a check icon. A tap on a swatch writes that color into the owning ColorCustomizeActivity's
 * preferences for the selected target tab (background, icon or ripple). It then asks the activity
 * to apply the color, which also moves the check mark. The activity and adapter share state
 * directly: the click handler sets the activity's fields, and the activity later sets this
 * adapter's selectedIndex.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.colorcustomization;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter {

    public final ArrayList<String> colors;
    /**
     * Position of the checked swatch; -1 or any other value outside the list shows no check mark.
     */
    public int selectedIndex;
    /**
     * The click handler casts this to ColorCustomizeActivity, so any other implementation fails
     * with a ClassCastException on the first tap.
     */
    public final ColorSelectionListener listener;

    // Implemented by the screen that handles the color clicks
    public interface ColorSelectionListener {
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorIdentifier;
        public final ImageView selectedIcon;

        public ColorViewHolder(View view) {
            super(view);
            colorIdentifier = (ImageView) view.findViewById(R.id.color_identifier);
            RelativeLayout selectedWrapper = (RelativeLayout) view.findViewById(R.id.color_selected_wrapper);
            selectedIcon = (ImageView) view.findViewById(R.id.single_color_selected_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    // NO_POSITION comes back when the holder has no current position, for example
                    // during a data change, and such taps are ignored.
                    int adapterPosition = ColorViewHolder.this.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        String color = ColorAdapter.this.colors.get(adapterPosition);
                        ColorCustomizeActivity activity = (ColorCustomizeActivity) ColorAdapter.this.listener;
                        int selectedMenuItem = activity.bottomNavigation.getSelectedItemId();
                        // The tapped index is stored so applyColor can move the check mark here
                        // after the change is sent.
                        activity.selectedColorIndex = adapterPosition;
                        String request;
                        if (selectedMenuItem == R.id.background) {
                            activity.colorPrefs.color = color;
                            request = "REQUEST_BG_COLOR_CHANGE";
                        } else if (selectedMenuItem == R.id.icon) {
                            activity.colorPrefs.tint = color;
                            request = "REQUEST_ICON_COLOR_CHANGE";
                        } else if (selectedMenuItem == R.id.ripple) {
                            activity.colorPrefs.hover = color;
                            request = "REQUEST_RIPPLE_COLOR_CHANGE";
                        } else {
                            // Any other tab leaves the preferences and the request state
                            // untouched.
                            return;
                        }
                        // requestSent is set before applyColor and cleared at its end, so a tap
                        // that arrives while an apply is still running is skipped.
                        if (!activity.requestSent) {
                            activity.requestSent = true;
                            activity.getResources().getString(R.string.rewarded_video_adunit);
                            activity.applyColor(request);
                        }
                    }
                }
            });
        }
    }

    public ColorAdapter(ArrayList<String> colors, int selectedcolorIndex, ColorSelectionListener listener) {
        this.colors = colors;
        this.listener = listener;
        this.selectedIndex = selectedcolorIndex;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        ImageView colorIdentifier = colorHolder.colorIdentifier;
        colorIdentifier.setScaleType(scaleType);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a valid color string such as "#FF0000".
        colorIdentifier.setBackgroundColor(Color.parseColor(colors.get(position)));
        int visibility = position == selectedIndex ? View.VISIBLE : View.GONE;
        colorHolder.selectedIcon.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only at
        // the same position.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_color_template, parent, false);
        ((CardView) view.findViewById(R.id.single_color_card)).setPreventCornerOverlap(false);
        return new ColorViewHolder(view);
    }
}
