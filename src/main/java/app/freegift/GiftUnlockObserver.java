/*
 * Reacts to a loaded GiftItem by building the unlocked screen: it creates an UnlockedGiftPresenter
 * with the FreeGiftActivity host as both host and activity, then switches the visible section.
 * Null values are ignored.
 */
package app.freegift;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import app.gift.GiftItem;

// Shows the unlocked gift once it has been loaded.
public final class GiftUnlockObserver implements Observer<GiftItem> {
    public final GiftLoadController presenter;

    public GiftUnlockObserver(GiftLoadController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(GiftItem giftItem) {
        GiftLoadController pres = this.presenter;
        if (giftItem != null) {
            FreeGiftActivity host = (FreeGiftActivity) pres.host;

            // Not stored; the presenter stays reachable through the listeners it attaches to the
            // screen's views.
            new UnlockedGiftPresenter(giftItem, host, host);

            // All four sections are hidden before the unlocked one is shown, whichever was visible
            // before.
            host.lockedSection.setVisibility(View.GONE);
            host.fetchingSection.setVisibility(View.GONE);
            host.unlockedSection.setVisibility(View.GONE);
            host.appliedSection.setVisibility(View.GONE);
            host.unlockedSection.setVisibility(View.VISIBLE);
        }
    }
}
