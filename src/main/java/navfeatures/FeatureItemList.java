/*
 * The rows are added once, in the constructor, and the list shows them in that order. Each row's
 * third argument is its feature type, which decides the screen a tap opens, so rows can be
 * reordered without changing where they lead.
 */
package navfeatures;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

/**
 * The four customisations in list order: colours, icon styles, advanced settings, backgrounds.
 */
public final class FeatureItemList extends ArrayList<FeatureItem> {

    public FeatureItemList() {
        // The types run 1 to 4 in the same order as the rows.
        add(new FeatureItem(R.string.feature_colors, R.drawable.feature_colors, 1));
        add(new FeatureItem(R.string.feature_icon_styles, R.drawable.feature_icon_styles, 2));
        add(new FeatureItem(R.string.feature_advanced, R.drawable.feature_advanced, 3));
        add(new FeatureItem(R.string.feature_backgrounds, R.drawable.feature_backgrounds, 4));
    }
}
