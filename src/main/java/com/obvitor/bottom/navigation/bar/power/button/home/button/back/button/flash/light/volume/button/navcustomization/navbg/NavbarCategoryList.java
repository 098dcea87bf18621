/*
 * Shows the navigation bar background categories in a two-column grid and marks the category saved
 * in SmartNavPrefs. onCreate builds the CategoryAdapter from the saved category name, converted by
 * NavEnumHelper. onResume pushes the saved value into the same adapter again, so a change made
 * while the screen was hidden shows up. An observer on the inherited navState hides the callout on
 * every event and sets it up again on type 3. On type 4 it swaps in a fresh adapter and stops
 * observing.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.ColorEvent;
import app.navbar.NavUtils;
import app.transport.NavEnumHelper;
import ui.CategoryAdapter;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

/**
 * Hands itself to each CategoryAdapter it builds, as both of the adapter's first two arguments.
 */
public class NavbarCategoryList extends QuickButtonsBaseActivity implements CategoryAdapter.Listener {
    public View calloutView;
    public ImageView closeButton;
    public CategoryAdapter adapter = null;
    public RecyclerView categoryList = null;
    public TextView titleView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navbar_category_list);
        this.titleView = (TextView) findViewById(R.id.nav_bg_category_list_title);
        this.categoryList = (RecyclerView) findViewById(R.id.custom_nav_bg_categories);
        this.categoryList.setHasFixedSize(true);
        this.closeButton = (ImageView) findViewById(R.id.bg_category_close);
        View findViewById = findViewById(R.id.activity_nav_bar_category_callout);
        this.calloutView = findViewById;
        ((TextView) findViewById.findViewById(R.id.go_pro_callout_desc)).setText(getResources().getString(R.string.go_pro_callout_description_category));
        // Two items per row; with setHasFixedSize above, the list's own size is treated as
        // independent of its content.
        this.categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        // An adapter rebuilt on status 4 reads the saved category again, like onResume.
        final int categoryValueOf = NavEnumHelper.categoryValueOf(SmartNavPrefs.getNavBarBgCategory(this));
        this.adapter = new CategoryAdapter(this, this, categoryValueOf);
        this.categoryList.setAdapter(this.adapter);
        NavUtils.applyGradientText(this.titleView, this);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavbarCategoryList.this.finish();
            }
        });
        this.navState.observe(this, new Observer<ColorEvent>() {
            @Override
            public final void onChanged(ColorEvent colorEvent) {
                ColorEvent colorEvent2 = colorEvent;
                // 8 is View.GONE; the callout is hidden before either branch runs, so it comes
                // back only when a type 3 event reaches setupGoProButton.
                NavbarCategoryList.this.calloutView.setVisibility(8);
                if (colorEvent2.type == 4) {
                    NavbarCategoryList navbarCategoryList = NavbarCategoryList.this;
                    NavbarCategoryList navbarCategoryList2 = NavbarCategoryList.this;
                    int i = NavEnumHelper.categoryValueOf(SmartNavPrefs.getNavBarBgCategory(NavbarCategoryList.this));
                    navbarCategoryList.adapter = new CategoryAdapter(navbarCategoryList2, navbarCategoryList2, i);
                    NavbarCategoryList.this.categoryList.setAdapter(NavbarCategoryList.this.adapter);
                    // This drops every navState observer this activity registered, so no later
                    // event, including type 3, is handled while the activity lives.
                    NavbarCategoryList.this.navState.removeObservers(NavbarCategoryList.this);
                    return;
                }
                if (colorEvent2.type == 3) {
                    NavUtils.setupGoProButton(NavbarCategoryList.this.calloutView, NavbarCategoryList.this);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        CategoryAdapter categoryAdapter = this.adapter;
        // Relies on the adapter built in onCreate, which always runs before onResume; the category
        // is replaced in place and notifyDataSetChanged redraws every item.
        categoryAdapter.category = NavEnumHelper.categoryValueOf(SmartNavPrefs.getNavBarBgCategory(this));
        categoryAdapter.notifyDataSetChanged();
    }
}
