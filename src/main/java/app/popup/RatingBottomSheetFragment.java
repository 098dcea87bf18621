/*
 * Shows a two-step rating sheet whose only step state is layout visibility plus one saved flag. In
 * step one the user picks stars. Five stars moves to the store prompt and saves a flag so later
 * sheets open straight at that prompt, while lower ratings show a thanks panel. The don't-ask
 * link, the store prompt and any rating from one to four call GiftPreferences.markUserRated, while
 * the close and done buttons only dismiss.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.navbar.GiftPreferences;

public class RatingBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ImageView closeButton;
    public TextView dontAskText;
    public RelativeLayout ratePlayStoreLayout;
    public RatingBar ratingBar;
    public RelativeLayout step1Layout;
    public RelativeLayout step2RateNowLayout;
    public RelativeLayout step2ThanksLayout;
    public RelativeLayout submitStep1;
    public RelativeLayout thanksDoneLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(STYLE_NORMAL, com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View inflate = layoutInflater.inflate(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.layout.two_step_rating, viewGroup, false);
        this.step1Layout = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.view_step1);
        this.step2RateNowLayout = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.view_step2_ratenow);
        this.step2ThanksLayout = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.view_step2_thanks);
        this.submitStep1 = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.step1_submit);
        this.dontAskText = (TextView) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.dont_ask);
        this.closeButton = (ImageView) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.rating_close);
        this.ratePlayStoreLayout = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.step2_rate_playstore);
        this.thanksDoneLayout = (RelativeLayout) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.step2_thanks_done);
        this.ratingBar = (RatingBar) inflate.findViewById(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.id.ratingBar);
        // If five stars were given in an earlier sheet, this one opens on the store prompt, where
        // 8 is View.GONE and 0 is View.VISIBLE. Otherwise the visibilities stay as inflated.
        if (getActivity().getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getBoolean("RATING_STEP1_SUCCESS", false)) {
            this.step1Layout.setVisibility(8);
            this.step2ThanksLayout.setVisibility(8);
            this.step2RateNowLayout.setVisibility(0);
        }
        this.submitStep1.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The float rating is truncated, so 4.5 stars counts as 4 and takes the thanks
                // path, and only a full 5.0 reaches the store prompt.
                int rating = (int) RatingBottomSheetFragment.this.ratingBar.getRating();
                // Zero means no star was chosen, so a toast is shown and the sheet stays on step
                // one.
                if (rating == 0) {
                    Toast.makeText(RatingBottomSheetFragment.this.getContext(), RatingBottomSheetFragment.this.requireContext().getResources().getString(com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R.string.invalid_rating), Toast.LENGTH_LONG).show();
                    return;
                }
                // Five stars saves the flag so future sheets skip step one. markUserRated is not
                // called here and waits for the store button or don't-ask.
                if (rating == 5) {
                    RatingBottomSheetFragment.this.step1Layout.setVisibility(8);
                    RatingBottomSheetFragment.this.step2ThanksLayout.setVisibility(8);
                    RatingBottomSheetFragment.this.step2RateNowLayout.setVisibility(0);
                    SharedPreferences.Editor edit = RatingBottomSheetFragment.this.getContext().getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("RATING_STEP1_SUCCESS", true);
                    edit.apply();
                    return;
                }
                // Ratings one to four are recorded through markUserRated and end on the thanks
                // panel, which the done button closes.
                GiftPreferences.markUserRated(RatingBottomSheetFragment.this.getContext());
                RatingBottomSheetFragment.this.step1Layout.setVisibility(8);
                RatingBottomSheetFragment.this.step2RateNowLayout.setVisibility(8);
                RatingBottomSheetFragment.this.step2ThanksLayout.setVisibility(0);
            }
        });
        this.dontAskText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Don't-ask records the user as rated before closing, unlike the close icon below,
                // which only dismisses.
                GiftPreferences.markUserRated(RatingBottomSheetFragment.this.getContext());
                RatingBottomSheetFragment.this.dismiss();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RatingBottomSheetFragment.this.dismiss();
            }
        });
        this.ratePlayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The user is recorded as rated before any store launch, so the record holds even
                // if both launches fail.
                GiftPreferences.markUserRated(RatingBottomSheetFragment.this.getContext());
                // Open the Play Store app, or the store web page if that fails.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + RatingBottomSheetFragment.this.getActivity().getPackageName()));
                    // Limiting the intent to the Play Store package means it can fail when that
                    // app is absent. If startActivity throws, the store web page is tried instead.
                    intent.setPackage("com.android.vending");
                    RatingBottomSheetFragment.this.startActivity(intent);
                } catch (Exception e) {
                    try {
                        RatingBottomSheetFragment.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + RatingBottomSheetFragment.this.getActivity().getPackageName())));
                    } catch (Exception e2) {
                    }
                }
                // Reached whether the store app, the web page or neither opened, because the
                // second failure is swallowed.
                RatingBottomSheetFragment.this.dismiss();
            }
        });
        this.thanksDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RatingBottomSheetFragment.this.dismiss();
            }
        });
        return inflate;
    }
}
