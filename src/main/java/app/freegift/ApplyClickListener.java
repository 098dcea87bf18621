/*
 * Commits the choices made on the unlocked-gift screen. It reads pending and saved values from the
 * shared UnlockedGiftPresenter. It then runs three independent checks, for background, icon and
 * icon tint. Each check writes only what changed and starts NavigationService with a
 * QUICK_BUTTONS_REQUEST action so the running bar redraws, so a click sends from zero to three
 * requests. Afterwards it records today's date as the gift-of-day date whatever changed, and asks
 * the host for state 4.
 */
package app.freegift;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import app.gift.GiftItem;

public final class ApplyClickListener implements View.OnClickListener {
    public final UnlockedGiftPresenter presenter;

    public ApplyClickListener(UnlockedGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        Intent serviceIntent;
        UnlockedGiftPresenter ugp = this.presenter;
        Context context = ugp.activity;

        // A null pending path is skipped, so unchecking the background when none was saved applies
        // nothing. A saved path of null never equals a non-null pending one, so that case counts
        // as a change.
        if (ugp.backgroundPath != null && !ugp.backgroundPath.equals(ugp.savedBackgroundPath)) {
            String backgroundPath = ugp.backgroundPath;

            GiftItem gift = ugp.gift;
            SmartNavPrefs.setNavBarBgId(context, gift.index);
            SmartNavPrefs.setActiveBackground(context, ugp.backgroundPath);
            SmartNavPrefs.setNavBarBgCategory(gift.category, context);
            // Each request is built on the application context and carries its data as extras next
            // to the action string.
            serviceIntent = new Intent(context.getApplicationContext(), NavigationService.class);
            serviceIntent.putExtra("QUICK_BUTTONS_REQUEST", "REQUEST_CHANGE_NAV_BG");
            serviceIntent.putExtra("path", backgroundPath);
            context.startService(serviceIntent);
        }

        // Plain int compare: a saved id of 0 (the presenter's default when the key is missing)
        // against a gift style of 3 writes 3.
        if (ugp.iconId != ugp.savedIconId) {
            int iconId = ugp.iconId;
            // Same file and key the presenter reads savedIconId from, so a later presenter treats
            // this icon as saved.
            SharedPreferences.Editor prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
            prefs.putInt("NAVBAR_ICON_ID", iconId);
            prefs.apply();

            serviceIntent = new Intent(context.getApplicationContext(), NavigationService.class);
            serviceIntent.putExtra("QUICK_BUTTONS_REQUEST",
                    "CHANGE_NAV_ICON");
            serviceIntent.putExtra("id", iconId);
            context.startService(serviceIntent);
        }

        // String equality is case-sensitive, so "#ffffff" and "#FFFFFF" count as different tints.
        // Only the tint comes from the gift; color and hover are rewritten with the original
        // theme's values.
        if (!ugp.currentTheme.tint.equals(ugp.originalTheme.tint)) {
            String color = ugp.originalTheme.color;
            String hover = ugp.originalTheme.hover;
            String tint = ugp.currentTheme.tint;

            SharedPreferences.Editor prefs = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
            prefs.putString("COLOR", color);
            prefs.putString("TINT", tint);
            prefs.putString("HOVER", hover);
            prefs.apply();

            serviceIntent = new Intent(context.getApplicationContext(), NavigationService.class);
            serviceIntent.putExtra("hexcode", color);
            serviceIntent.putExtra("icon_tint", tint);
            serviceIntent.putExtra("hover", hover);
            serviceIntent.putExtra("QUICK_BUTTONS_REQUEST", "REQUEST_ICON_COLOR_CHANGE");
            context.startService(serviceIntent);
        }

        GiftPreferences.saveGiftOfDay(context, NavUtils.todayDate());

        ((FreeGiftActivity) ugp.host).showState(4);
    }
}
