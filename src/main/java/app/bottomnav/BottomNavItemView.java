/*
 * Supplies the bottom-navigation item layout and default margin resources to the Material
 * navigation item base class, which builds and spaces each menu item from them.
 */
package app.bottomnav;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public final class BottomNavItemView extends NavigationBarItemView {
    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
