package app.freegift;

import android.view.View;

// When clicked, locked activity is dismissed without unlocking the gift.
public final class CloseLockedClickListener implements View.OnClickListener {
    public final LockedGiftController controller;

    public CloseLockedClickListener(LockedGiftController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Finishing here leaves the gift locked; no ad is loaded and nothing is saved.
        controller.activity.finish();
    }
}
