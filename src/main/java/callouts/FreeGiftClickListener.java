/*
 * Each click on the free gift callout's button asks the presenter to open the gift screen, which
 * starts a new activity every time.
 */
package callouts;

import android.view.View;

public final class FreeGiftClickListener implements View.OnClickListener {
    public final FreeGiftCalloutPresenter presenter;

    public FreeGiftClickListener(FreeGiftCalloutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.openGift();
    }
}
