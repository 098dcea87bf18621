/*
 * Hosts the navigation feature list: it inflates the layout, applies a gradient to the title, and
 * fills a one-column grid with a FeatureItemList through FeatureListAdapter. The activity passes
 * itself both as context and as click listener, and the adapter relies on this, because its tap
 * handler casts the listener back to this class to start the next screen. The close button only
 * finishes the activity.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import navfeatures.FeatureItemList;

public class NavFeatureListActivity extends QuickButtonsBaseActivity
        implements FeatureListAdapter.FeatureClickListener {

    public RecyclerView featuresList;
    public ImageView closeButton;
    public FeatureItemList featureList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_feature_list);

        closeButton = findViewById(R.id.activity_nav_feature_list_close);
        TextView title = findViewById(R.id.activity_nav_feature_list_title);
        NavUtils.applyGradientText(title, this);
        // The adapter keeps this same list object and reads it for every row it binds or is
        // tapped.
        featureList = new FeatureItemList();

        featuresList = findViewById(R.id.nav_features_list);
        GridLayoutManager gridLayoutManager;
        // A span count of 1 makes the grid a plain single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        featuresList.setLayoutManager(gridLayoutManager);

        FeatureListAdapter adapter;
        // Passing this as the listener is required: FeatureListAdapter casts the listener to
        // NavFeatureListActivity when a row is tapped.
        adapter = new FeatureListAdapter(this, featureList, this);
        featuresList.setAdapter(adapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public final void onResume() {
        // Adds nothing to the inherited resume behaviour.
        super.onResume();
    }
}
