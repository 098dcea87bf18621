/*
 * Runs the screen where a user watches a rewarded video ad. Tapping continue shows a loading
 * dialog that the user cannot cancel. It then asks a single shared AdLoader to load the rewarded
 * ad unit, with this activity as the listener. The ad callbacks dismiss that dialog, and when the
 * ad finishes they show a completion dialog that closes the screen. The go-pro button opens
 * GoProActivity instead, and onResume closes this screen whenever the stored rating check already
 * passes.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.Monetization;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import app.ads.interstitial.AdLoader;
import app.ads.interstitial.LoadError;
import analytics.Tracker;
import app.navbar.GiftPreferences;
import app.popup.RewardedAdDialogs;

import androidx.appcompat.app.AppCompatActivity;

public class ViewRewardedAdActivity extends AppCompatActivity implements AdLoader.LoadListener {

    /**
     * Shared between the continue handler, which shows it, and the start and failure callbacks,
     * which dismiss it.
     */
    public ProgressDialog loadingDialog;

    public LinearLayout ctaSection;
    public TextView descriptionView;
    public RelativeLayout continueButton, goProButton;

    @Override
    public void onAdStarted() {
        // Dismissing only when showing makes a repeated or late start callback do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAdFinished() {
        // Show the reward completion dialog and close this screen once it is dismissed
        ctaSection.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        Tracker.getInstance();
        // Finishing waits for this dialog's dismissal, so the activity stays alive while it owns
        // the dialog.
        Dialog dialog = RewardedAdDialogs.createRewardedCompleteDialog(
                this
        );
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onAdFailed(LoadError error) {
        Tracker.getInstance();
        // The dialog is dismissed before finishing so it is not left attached to a closing window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Tracker.getInstance();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_rewarded_ad);
        ctaSection = findViewById(R.id.view_rewarded_ad_cta_section);
        descriptionView = findViewById(R.id.view_rewarded_ad_desc);
        loadingDialog = new ProgressDialog(this, R.style.AdLoadingTheme);
        loadingDialog.setMessage(getResources().getString(R.string.ad_loading));
        // Not cancelable, so the user cannot back out while the ad loads. onAdStarted or
        // onAdFailed dismisses it.
        loadingDialog.setCancelable(false);
        continueButton = findViewById(R.id.activity_view_rewarded_ad_continue);
        goProButton = findViewById(R.id.activity_view_rewarded_ad_go_pro);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the load starts, so either onAdStarted or onAdFailed has a visible
                // dialog to dismiss.
                loadingDialog.show();
                AdLoader loader;
                // The null check and the creation run under the class lock, so all callers get the
                // same AdLoader instance and at most one is created.
                synchronized (AdLoader.class) {
                    if (AdLoader.instance == null) {
                        AdLoader.instance = new AdLoader();
                    }
                    loader = AdLoader.instance;
                }
                // This activity fills both of the first two parameters, so the result arrives in
                // the callbacks of this class.
                loader.loadAd(
                        ViewRewardedAdActivity.this,
                        ViewRewardedAdActivity.this,
                        getResources().getString(R.string.rewarded_video_adunit)
                );
            }
        });

        goProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coming back from GoProActivity runs onResume, which closes this screen if the
                // rating check now passes.
                startActivity(new Intent(ViewRewardedAdActivity.this, GoProActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is checked on every resume, not only the first.
        if (GiftPreferences.isRatingStepTwoSuccess(ViewRewardedAdActivity.this)) {
            // user already has pro access
            finish();
        }
    }
}
