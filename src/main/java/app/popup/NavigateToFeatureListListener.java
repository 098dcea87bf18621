/*
 * Click listener that starts the feature list activity from a GoProActivity and then finishes that
 * activity, so pressing back does not return to it.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist.NavFeatureListActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

public final class NavigateToFeatureListListener implements View.OnClickListener {
    public final Activity activity;

    public NavigateToFeatureListListener(GoProActivity goProActivity) {
        this.activity = goProActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, NavFeatureListActivity.class));
        // The activity is finished after startActivity, so the new screen is still launched while
        // the current one leaves the back stack.
        activity.finish();
    }
}
