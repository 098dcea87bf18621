package iconsettings;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

/**
 * Icon spacing slider of the main screen: the width in pixels of the row holding the back, home
 * and recents icons, up to the screen width. Saved under NAV_SPACING_PREF, where NavigationService
 * reads it when the bar is built; a change is also sent to NavigationService.
 */
public final class IconSpaceController {
    public final MainActivity activity;

    public IconSpaceController(MainActivity activity, SeekBar seekBar, int screenWidth) {
        this.activity = activity;
        seekBar.setMax(screenWidth);
        // Same default as NavigationService: 250 dp for this screen.
        seekBar.setProgress(activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
                .getInt("NAV_SPACING_PREF", NavUtils.dpToPx(activity, 250)));
    }

    public final void onSpaceChanged(int progress) {
        // The row keeps room for its three icons.
        int spacing = Math.max(progress, NavUtils.dpToPx(this.activity, 100));
        this.activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit()
                .putInt("NAV_SPACING_PREF", spacing).apply();
        Intent intent = new Intent(this.activity, NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", "UPDATE_NAV_ICON_SPACING");
        intent.putExtra("UPDATE_NAV_ICON_SPACING_EXTRA", spacing);
        this.activity.startService(intent);
    }
}
