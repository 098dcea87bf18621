/*
 * Closes the activity held by the given AppliedGiftView when clicked, writing no preferences and
 * starting nothing else.
 */
package app.freegift;

import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.AppliedGiftView;

public final class FinishClickListener implements View.OnClickListener {
    public final AppliedGiftView giftView;

    public FinishClickListener(AppliedGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public final void onClick(View view) {
        this.giftView.activity.finish();
    }
}
