package iconsettings;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

/**
 * Icon size slider of the main screen. The size is in pixels under NAV_ICON_SIZE_PREF, where
 * NavBarController reads it when the bar is built; a change is also sent to NavigationService.
 */
public final class IconSizeController {
    public final MainActivity activity;

    public IconSizeController(MainActivity activity, SeekBar seekBar) {
        this.activity = activity;
        seekBar.setMax(NavUtils.dpToPx(activity, 36));
        // Same default as NavBarController: 18 dp for this screen.
        seekBar.setProgress(activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE)
                .getInt("NAV_ICON_SIZE_PREF", NavUtils.dpToPx(activity, 18)));
    }

    public final void onSizeChanged(int progress) {
        // Below 10 dp the icons can no longer be seen or hit.
        int size = Math.max(progress, NavUtils.dpToPx(this.activity, 10));
        this.activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit()
                .putInt("NAV_ICON_SIZE_PREF", size).apply();
        Intent intent = new Intent(this.activity, NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", "UPDATE_ICON_SIZE");
        intent.putExtra("UPDATE_ICON_SIZE_EXTRA", size);
        this.activity.startService(intent);
    }
}
