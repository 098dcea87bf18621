/*
 * Moves the host to state 4 like ApplyClickListener, but writes no preferences and saves no
 * gift-of-day date; the presenter already stored the gift JSON.
 */
package app.freegift;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

// The user can choose to skip a gift.
public final class SkipClickListener implements View.OnClickListener {
    public final UnlockedGiftPresenter presenter;

    public SkipClickListener(UnlockedGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        ((FreeGiftActivity)this.presenter.host).showState(4);
    }
}
