/*
 * Lets the user pick navigation bar colors for three targets chosen by bottom tabs: background,
 * icon tint and ripple. It loads the saved scheme and shows a long or short palette in a
 * four-column grid through ColorAdapter. The swatch matching the selected tab's saved color is
 * checked. Taps in the adapter write into colorPrefs and call applyColor, which saves all three
 * colors, clears the background image settings and sends the new colors to NavigationService.
 * Events on navState can swap in the full palette or set up the go-pro callout.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.colorcustomization;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;
import app.palette.ColorPreferences;
import app.palette.PaletteList;
import app.palette.ShortPaletteList;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

import java.util.ArrayList;

import events.ColorEvent;

public class ColorCustomizeActivity extends QuickButtonsBaseActivity implements ColorAdapter.ColorSelectionListener {

    public BottomNavigationView bottomNavigation;

    public ArrayList<String> colors;

    public RecyclerView colorsList;

    public ColorAdapter adapter;

    public ImageView closeButton;

    public ColorPreferences colorPrefs;

    public View goProCallout;
    public TextView headerText;

    /**
     * Written by the adapter's click handler just before applyColor reads it.
     */
    public int selectedColorIndex;
    /**
     * Guards against overlapping apply requests; the adapter sets it and applyColor clears it.
     */
    public boolean requestSent = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_customize);
        this.headerText = (TextView) findViewById(R.id.activity_color_customize_header_text);
        this.colorsList = (RecyclerView) findViewById(R.id.handpicked_colors_list);
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        this.closeButton = (ImageView) findViewById(R.id.close_color_customize);
        findViewById(R.id.color_customize_activity_layout);
        this.goProCallout = findViewById(R.id.activity_color_customize_go_pro_callout);
        ((TextView) this.goProCallout.findViewById(R.id.go_pro_callout_desc)).setText(getResources().getString(R.string.pro_callout_desc_colors));
        NavUtils.applyGradientText(this.headerText, this);
        this.colorsList.setHasFixedSize(true);
        this.colorsList.setLayoutManager(new GridLayoutManager(this, 4));
        // Holds the current color, tint and hover; the adapter edits it in place before applyColor
        // saves it.
        this.colorPrefs = SmartNavPrefs.getColorScheme(this);
        // The full palette is shown only once GiftPreferences reports the second rating step as
        // done; otherwise the short list is used.
        if (GiftPreferences.isRatingStepTwoSuccess(this)) {
            this.colors = new PaletteList();
        } else {
            this.colors = new ShortPaletteList();
        }
        ArrayList<String> arrayList3 = this.colors;
        // Background is the starting tab, so its saved color picks the first check mark and also
        // sets the header text.
        int targetIndex = indexForTarget(arrayList3, R.id.background);
        ColorAdapter adapter2 = new ColorAdapter(arrayList3, targetIndex, this);
        this.adapter = adapter2;
        this.colorsList.setAdapter(this.adapter);
        // A failed scroll is ignored so the rest of the setup still runs.
        try {
            this.colorsList.scrollToPosition(targetIndex);
        } catch (Exception unused) {
        }
        this.bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // The check mark moves to the swatch of the chosen target's saved color.
                ColorCustomizeActivity.this.adapter.selectedIndex = ColorCustomizeActivity.this.indexForTarget(ColorCustomizeActivity.this.colors, itemId);
                ColorCustomizeActivity.this.adapter.notifyDataSetChanged();
                // Each target's tab is selected, even when its saved color is not in the palette
                // and no swatch is checked.
                if (itemId == R.id.background) {
                    return true;
                }
                if (itemId == R.id.icon) {
                    return true;
                }
                if (itemId == R.id.ripple) {
                    return true;
                }
                return false;
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ColorCustomizeActivity.this.finish();
            }
        });
        navState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object colorAdded) {
                int eventType = ((ColorEvent) colorAdded).type;
                // Type 4 rebuilds the adapter with the full palette, marking the selected tab's
                // color in it. Type 3 sets up the go-pro callout.
                if (eventType == 4) {
                    ColorCustomizeActivity.this.colors = new PaletteList();
                    ColorCustomizeActivity.this.adapter = new ColorAdapter(ColorCustomizeActivity.this.colors, ColorCustomizeActivity.this.indexForTarget(ColorCustomizeActivity.this.colors, ColorCustomizeActivity.this.bottomNavigation.getSelectedItemId()), ColorCustomizeActivity.this);
                    ColorCustomizeActivity.this.colorsList.setAdapter(ColorCustomizeActivity.this.adapter);
                    // Observers are removed after the swap, so no later event, including type 3,
                    // reaches this screen.
                    ColorCustomizeActivity.this.navState.removeObservers(ColorCustomizeActivity.this);
                } else if (eventType == 3) {
                    NavUtils.setupGoProButton(ColorCustomizeActivity.this.goProCallout, ColorCustomizeActivity.this);
                }
            }
        });
    }

    /**
     * Saves all three colors, not just the one named by request, because colorPrefs holds the
     * whole scheme. For example, a ripple tap still rewrites COLOR and TINT with their current
     * values. The same three values and the request string then go to NavigationService as extras.
     */
    public final void applyColor(String request) {
        String activeColor = colorPrefs.color;
        String activeTint = colorPrefs.tint;
        String activeRipple = colorPrefs.hover;
        SharedPreferences.Editor editor = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).edit();
        editor.putString("COLOR", activeColor);
        editor.putString("TINT", activeTint);
        editor.putString("HOVER", activeRipple);
        editor.apply();
        // When a plain color is applied, the active background is cleared, the category is set to
        // 1 and the background id is set to -1.
        SmartNavPrefs.setActiveBackground(this, null);
        SmartNavPrefs.setNavBarBgCategory(1, this);
        SmartNavPrefs.setNavBarBgId(this, -1);
        Intent intent = new Intent(getApplicationContext(), NavigationService.class);
        intent.putExtra("hexcode", colorPrefs.color);
        intent.putExtra("icon_tint", colorPrefs.tint);
        intent.putExtra("hover", colorPrefs.hover);
        intent.putExtra("QUICK_BUTTONS_REQUEST", request);
        startService(intent);
        // The gift of the day is cleared with null on each apply.
        GiftPreferences.saveGiftOfDay(getApplicationContext(), null);
        // The check mark moves only after the service is started, using the index the adapter
        // stored.
        this.adapter.selectedIndex = selectedColorIndex;
        this.adapter.notifyDataSetChanged();
        // Clearing the flag lets the next tap apply again.
        this.requestSent = false;
    }

    @Override
    public final void onResume() {
        // The callout is hidden on every resume.
        this.goProCallout.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Returns the index of the saved color for a tab id and, as a side effect, sets the header
     * text for that tab. For example, with colorPrefs.tint "#FFFFFF" at index 5, the icon id
     * returns 5 and shows the icon color title. An unknown id returns -1 and leaves the header as
     * it was. A saved color not in the list also gives -1, so no swatch is checked.
     */
    public final int indexForTarget(ArrayList<String> arrayList, int i) {
        String savedColor;
        if (i != R.id.background) {
            if (i == R.id.icon) {
                {
                    this.headerText.setText(getResources().getString(R.string.icon_color));
                    savedColor = this.colorPrefs.tint;
                }
                return arrayList.indexOf(savedColor);
            } else if (i != R.id.ripple) {
                return -1;
            } else {
                {
                    this.headerText.setText(getResources().getString(R.string.ripple_color));
                    savedColor = this.colorPrefs.hover;
                }
                return arrayList.indexOf(savedColor);
            }
        } else {
            {
                this.headerText.setText(getResources().getString(R.string.customize_background_color));
                savedColor = this.colorPrefs.color;
            }
            return arrayList.indexOf(savedColor);
        }
    }
}
