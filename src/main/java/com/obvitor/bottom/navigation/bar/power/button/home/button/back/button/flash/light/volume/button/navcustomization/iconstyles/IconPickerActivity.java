/*
 * Lets the user pick a navigation bar icon style from a list of numbered styles, highlights the
 * saved one, and applies a new choice. The saved id is read at start from the SMART_NAVIGATION
 * preferences under NAVBAR_ICON_ID, and it also serves as a list position. IconStyleAdapter's tap
 * handler writes selectedIconId and calls applyIconChange. That method moves the highlight, saves
 * the id and sends NavigationService a CHANGE_NAV_ICON request with it. Events on navState,
 * observed from onCreate, can rebuild the list with one more style or set up the go-pro callout.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.iconstyles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import events.ColorEvent;

public class IconPickerActivity extends QuickButtonsBaseActivity
        implements IconStyleAdapter.IconStyleListener {

    public RecyclerView iconList;
    public IconStyleAdapter adapter;
    public ImageView closeButton;
    public TextView titleView;
    public View proCallout;
    /**
     * Holds a style id that equals its list position; it is loaded from preferences in onCreate
     * and overwritten by the adapter before each applyIconChange call.
     */
    public int selectedIconId;
    /**
     * Set to true by the adapter just before applyIconChange and cleared inside it; since that
     * call runs synchronously, it is only true during the call.
     */
    public boolean isApplyingChange = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_picker);

        closeButton = findViewById(R.id.icon_designs_close);


        iconList = findViewById(R.id.custom_nav_icon_list);
        proCallout = findViewById(R.id.activity_icon_picker_pro_callout);
        RelativeLayout layout = findViewById(R.id.icon_picker_activity_wrapper);
        ((TextView) proCallout.findViewById(R.id.go_pro_callout_desc)).setText(
                getResources().getString(R.string.go_pro_callout_description_icons)
        );

        iconList.setHasFixedSize(true);

        titleView = (TextView) findViewById(R.id.activity_icon_picker_title);


        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(this, 1);

        iconList.setLayoutManager(gridLayoutManager);

        SharedPreferences preferences;
        // The file name and key must match the ones written in
        // applyIconChange.
        preferences = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
        // Falls back to 0, the first style, when no id has been saved.
        selectedIconId = preferences.getInt("NAVBAR_ICON_ID", 0);

  // Builds 68 rows, positions 0 to 67, with the saved id marked as the highlighted row.
  adapter = new IconStyleAdapter(this, 68, this, selectedIconId);
        iconList.setAdapter(adapter);

        NavUtils.applyGradientText(titleView, this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Any exception from scrolling to the saved id is dropped, so onCreate still completes.
        try {
            // Works because a style's id and its row position are the same number.
            iconList.scrollToPosition(selectedIconId);
        } catch (Exception ignored) {

        }

        navState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // Every value posted to navState is expected to be a ColorEvent; any other type
                // would throw ClassCastException here.
                int eventType = ((ColorEvent) o).type;
                if (eventType == 4) {
                    // Rebuild the list with 69 styles and stop observing
                    adapter = new IconStyleAdapter(IconPickerActivity.this, 69, IconPickerActivity.this, selectedIconId);
                    iconList.setAdapter(adapter);
                    // After this, later events are ignored as well, including type 3.
                    navState.removeObservers(IconPickerActivity.this);
                } else if (eventType == 3) {
                    NavUtils.setupGoProButton(proCallout, IconPickerActivity.this);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        // The callout is hidden before the base resume runs; only the type 3 branch of the
        // navState observer touches it again.
        proCallout.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Expects selectedIconId to already hold the newly chosen position; the caller is
     * IconStyleAdapter's tap handler.
     */
    public final void applyIconChange(String action) {

        adapter.selectedIndex = selectedIconId;
        // Redraws every row so the old row loses its highlight and the new one gains it.
        adapter.notifyDataSetChanged();

        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
        editor = preferences.edit();

        editor.putInt("NAVBAR_ICON_ID", selectedIconId);
        // apply writes to disk in the background, but the new value can be read at once by a later
        // getInt on the same preferences.
        editor.apply();
        // Cleared here so the next tap can apply another choice.
        isApplyingChange = false;

        // Tell the navigation service to switch to the chosen icon set
        Intent intent;
        intent = new Intent(getApplicationContext(), NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", "CHANGE_NAV_ICON");
        intent.putExtra("id", selectedIconId);
        GiftPreferences.saveGiftOfDay(this.getApplicationContext(), null);
        // If NavigationService is already running, this intent is delivered to the running
        // instance instead of starting a new one.
        startService(intent);
    }
}
