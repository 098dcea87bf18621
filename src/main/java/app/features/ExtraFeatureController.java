package app.features;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.navbar.GiftPreferences;
import app.transport.NavEnumHelper;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

/**
 * Docks the feature bar: its dock button collapses the bar to the handle (feature_dock_card) and
 * stores FEATURE_LAYOUT as true. A stored docked state is applied when the bar is built. The
 * handle's listeners and UNDOCK_FEATURE_BAR_FORCED bring the bar back.
 */
public final class ExtraFeatureController {

    public ExtraFeatureController(LinearLayout layout, Context context) {

        View featuresShowLayout = layout.findViewById(R.id.features_show_layout);
        View featuresDockedLayout = layout.findViewById(R.id.features_docked_layout);

        layout.findViewById(R.id.features_dock_button).setOnClickListener(view -> {
            featuresShowLayout.setVisibility(View.GONE);
            featuresDockedLayout.setVisibility(View.VISIBLE);
            GiftPreferences.saveBoolean(context, 2, true);
        });

        boolean docked = context.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getBoolean(NavEnumHelper.layoutName(2), false);
        if (docked) {
            featuresShowLayout.setVisibility(View.GONE);
            featuresDockedLayout.setVisibility(View.VISIBLE);
        }

    }

}
