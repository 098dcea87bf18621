/*
 * Swaps the error section back to the loading one and reruns load. That makes a fresh random
 * choice, unless today's gift matches a category, and a new asset pack request.
 */
package app.freegift;

import android.view.View;

// Upon clicking retry, the selected gift is loaded again.
public final class RetryClickListener implements View.OnClickListener {
    public final GiftLoadController presenter;

    public RetryClickListener(GiftLoadController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        GiftLoadController pres = this.presenter;
        pres.errorSection.setVisibility(View.GONE);
        pres.loadingSection.setVisibility(View.VISIBLE);
        pres.load();
    }
}
