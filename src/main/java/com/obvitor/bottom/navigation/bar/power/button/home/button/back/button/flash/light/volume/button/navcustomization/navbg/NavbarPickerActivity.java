/*
 * Lets the user pick a navigation bar background from one category, with the images coming from a
 * Play asset pack. onCreate reads the category name and item count from the launching intent, maps
 * the category to a pack name and calls downloadAssetPack. If the pack has no install location
 * yet, that method registers a state listener and starts a fetch. The listener updates the status
 * text, and on completion loadFromLocalPack checks the installed files while showBackgrounds fills
 * a one-column list. Failures replace the progress section with a failed section whose retry
 * button calls downloadAssetPack again, and applyBackground saves the choice and tells
 * NavigationService to apply it.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.NavFeatureMapper;
import app.navbar.GiftPreferences;
import app.navbar.NavUtils;
import packs.PackSuccessListener;
import app.transport.NavEnumHelper;
import ui.PickerAdapter;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsBaseActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

public class NavbarPickerActivity extends QuickButtonsBaseActivity implements PickerAdapter.Listener {
    public static final int initialStatus;
    public String assetPackName;
    public LinearLayout failedSection;
    public AssetPackStateUpdateListener listener;
    public AssetPackManager manager;
    public LinearLayout progressSection;
    public PickerAdapter pva;
    public Button retryButton;
    public RecyclerView rv;
    public String selectedPath;
    public TextView statusText;
    public TextView titleView;
    public boolean isPendingSelection = false;
    /**
     * Stored NAVBAR_BG_ID, loaded by showBackgrounds and written back by applyBackground; -1 when
     * nothing has been saved.
     */
    public int selectedId = 0;
    /**
     * Category as an int from NavEnumHelper.categoryValueOf; it chooses the asset pack, the image
     * file prefix and what applyBackground saves.
     */
    public int category = 0;
    /**
     * Number of items handed to the PickerAdapter, from NAV_CATEGORY_COUNT_EXTRA; 0 when the extra
     * is missing.
     */
    public int categoryCount = 0;

    static {
        initialStatus = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navbar_picker);
        this.titleView = (TextView) findViewById(R.id.nav_bg_picker_title);
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activity_navbar_picker_wrapper);
        this.progressSection = (LinearLayout) findViewById(R.id.asset_load_progress_section);
        this.failedSection = (LinearLayout) findViewById(R.id.asset_load_failed_section);
        this.retryButton = (Button) findViewById(R.id.asset_failed_retry);
        String categoryName = getIntent().getStringExtra("NAV_CATEGORY_EXTRA");
        this.categoryCount = getIntent().getIntExtra("NAV_CATEGORY_COUNT_EXTRA", 0);
        this.category = NavEnumHelper.categoryValueOf(categoryName);
        // Index 5 and any index without its own case fall to the gradient pack; for example index
        // 3 gives city_asset_pack.
        switch (NavFeatureMapper.categoryIndex(this.category)) {
            case 1:
                this.assetPackName = "art_asset_pack";
                break;
            case 2:
                this.assetPackName = "fire_asset_pack";
                break;
            case 3:
                this.assetPackName = "city_asset_pack";
                break;
            case 4:
                this.assetPackName = "design_asset_pack";
                break;
            case 5:
            default:
                this.assetPackName = "gradient_asset_pack";
                break;
            case 6:
                this.assetPackName = "ocean_asset_pack";
                break;
            case 7:
                this.assetPackName = "space_asset_pack";
                break;
            case 8:
                this.assetPackName = "nature_asset_pack";
                break;
        }
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 8 and 0 are View.GONE and View.VISIBLE, so the failed message gives way to the
                // progress section before the new attempt starts.
                NavbarPickerActivity.this.failedSection.setVisibility(8);
                NavbarPickerActivity.this.progressSection.setVisibility(0);
                NavbarPickerActivity.this.downloadAssetPack();
            }
        });
        ((ImageView) findViewById(R.id.bg_designs_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavbarPickerActivity.this.finish();
            }
        });
        this.statusText = (TextView) findViewById(R.id.module_loading_status);
        this.rv = (RecyclerView) findViewById(R.id.custom_nav_bg_list);
        this.rv.setHasFixedSize(true);
        Context applicationContext = getApplicationContext();
        AssetPackManager assetPackManager;
        // Obtains the shared asset pack manager instance.
        synchronized (AssetPackManagerFactory.class) {
            assetPackManager = AssetPackManagerFactory.getInstance(applicationContext);
        }
        this.manager = assetPackManager;
        // Runs only after manager is set, because downloadAssetPack uses it at once.
        downloadAssetPack();
        NavUtils.applyGradientText(this.titleView, this);
    }

    public final void loadFromLocalPack() {
        String localPackPath = getLocalPackPath(this.assetPackName);
        // With no install location, the pack's states are requested and PackSuccessListener
        // handles the result; nothing is shown from here.
        if (localPackPath == null) {
            this.manager.getPackStates(Collections.singletonList(this.assetPackName)).addOnCompleteListener(new PackSuccessListener(this, this.assetPackName));
        }
        if (localPackPath != null) {
            showBackgrounds(localPackPath);
            // The category's first image must exist. For a category name of Art, this looks for
            // <assetsPath>/nav_bg_art_0.jpg, and without it the failed section replaces the
            // progress section.
            if (new File(localPackPath + File.separator + "nav_bg_" + NavEnumHelper.categoryName(this.category).toLowerCase() + "_0.jpg").exists()) {
                showBackgrounds(localPackPath);
            } else {
                this.progressSection.setVisibility(8);
                this.failedSection.setVisibility(0);
            }
        }
    }

    /**
     * Returns null while the manager reports nothing installed for the pack; otherwise the
     * location is the pack's assets path.
     */
    private String getLocalPackPath(String packName) {
        AssetPackLocation installedPack = this.manager.getPackLocation(packName);
        return installedPack == null ? null : installedPack.assetsPath();
    }

    public final void showBackgrounds(String packPath) {
        this.rv.setLayoutManager(new GridLayoutManager(this, 1));
        // The stored id also serves as a list position for the scroll below; -1 means nothing has
        // been chosen yet.
        this.selectedId = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE).getInt("NAVBAR_BG_ID", -1);
        this.pva = new PickerAdapter(this, this.categoryCount, this, this.selectedId, packPath, NavEnumHelper.categoryName(this.category).toLowerCase());
        this.rv.setAdapter(this.pva);
        // Scrolls only when this screen shows the saved category, because the stored id belongs to
        // that category; any exception from the scroll is ignored.
        if (NavEnumHelper.categoryName(this.category).equals(SmartNavPrefs.getNavBarBgCategory(this))) {
            try {
                this.rv.scrollToPosition(this.selectedId);
            } catch (Exception e) {
            }
        }
        // The adapter is already attached, so the list becomes the only visible content.
        this.progressSection.setVisibility(8);
    }

    public final void downloadAssetPack() {
        // A retry replaces the listener of the previous attempt.
        if (this.listener != null) {
            this.manager.unregisterListener(this.listener);
        }
        AssetPackStateUpdateListener stateListener = new AssetPackStateUpdateListener() {
            @Override
            public final void onStateUpdate(AssetPackState assetPackState) {
                // Codes follow AssetPackStatus. 4 is COMPLETED and leads to loadFromLocalPack,
                // while 5 (FAILED) and 7 (WAITING_FOR_WIFI) both show the failed section.
                switch (assetPackState.status()) {
                    case 0:
                        Log.d("NavBarPickerActivity", "Unknown status");
                        return;
                    case 1:
                        NavbarPickerActivity.this.statusText.setText(NavbarPickerActivity.this.getResources().getString(R.string.download_pending));
                        return;
                    case 2:
                        // Computed in double, so a zero total does not throw; 2,500,000 of
                        // 10,000,000 bytes gives 25.0, shown as "25 %".
                        double percent = (assetPackState.bytesDownloaded() * 100.0d) / assetPackState.totalBytesToDownload();
                        // Progress updates for any other pack leave the text unchanged.
                        if (NavbarPickerActivity.this.assetPackName.equals(assetPackState.name())) {
                            NavbarPickerActivity.this.statusText.setText(((int) percent) + " %");
                            return;
                        }
                        return;
                    case 3:
                        NavbarPickerActivity.this.statusText.setText(R.string.download_complete);
                        return;
                    case 4:
                        NavbarPickerActivity.this.loadFromLocalPack();
                        return;
                    case 5:
                        NavbarPickerActivity.this.progressSection.setVisibility(8);
                        NavbarPickerActivity.this.failedSection.setVisibility(0);
                        return;
                    case 6:
                        NavbarPickerActivity.this.statusText.setText(R.string.asset_load_cancelled);
                        return;
                    case 7:
                        NavbarPickerActivity.this.progressSection.setVisibility(8);
                        NavbarPickerActivity.this.failedSection.setVisibility(0);
                        return;
                    case 8:
                        NavbarPickerActivity.this.statusText.setText(R.string.fetching);
                        return;
                    default:
                        return;
                }
            }
        };
        // Kept so that a retry and onDestroy can unregister it.
        this.listener = stateListener;
        // An installed pack skips both the listener registration and the fetch and goes straight
        // to the local files.
        if (getLocalPackPath(this.assetPackName) == null) {
            this.manager.registerListener(stateListener);
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.assetPackName);
            // Starts the download of the one named pack; progress arrives through the listener
            // registered above, and only an outright task failure reaches the callback below.
            Task<AssetPackStates> downloadTask = this.manager.fetch(arrayList);
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public final void onFailure(Exception exc) {
                    NavbarPickerActivity.this.progressSection.setVisibility(8);
                    NavbarPickerActivity.this.failedSection.setVisibility(0);
                }
            };
            // Registers the failure callback on the download task.
            downloadTask.addOnFailureListener(failureListener);
        } else {
            loadFromLocalPack();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // listener is set by downloadAssetPack, which onCreate always calls; unregistering stops
        // state updates from reaching this activity's views after destruction.
        this.manager.unregisterListener(this.listener);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Saves selectedId, selectedPath and category, then marks selectedId in the adapter and
     * redraws it. It then starts NavigationService with REQUEST_CHANGE_NAV_BG and the path. The
     * fields must hold the choice before the call, and pva exists only once showBackgrounds has
     * run.
     */
    public final void applyBackground(String str) {
        SmartNavPrefs.setNavBarBgId(this, this.selectedId);
        SmartNavPrefs.setActiveBackground(this, this.selectedPath);
        SmartNavPrefs.setNavBarBgCategory(this.category, this);
        this.pva.selectedId = this.selectedId;
        this.pva.notifyDataSetChanged();
        this.isPendingSelection = false;
        Intent intent = new Intent(getApplicationContext(), NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", "REQUEST_CHANGE_NAV_BG");
        intent.putExtra("path", this.selectedPath);
        startService(intent);
        GiftPreferences.saveGiftOfDay(getApplicationContext(), null);
    }
}
