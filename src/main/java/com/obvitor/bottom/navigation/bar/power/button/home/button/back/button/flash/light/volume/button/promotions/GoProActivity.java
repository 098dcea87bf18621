/*
 * Shows the upgrade screen: a five-image feature carousel with step indicators, a price loaded
 * from the billing repository, and buttons to buy or leave. onCreate binds the views, hides the
 * content behind a loading spinner and subscribes to two LiveData streams from the application's
 * shared BillingRepository: purchase updates open pending or success dialogs, and product updates
 * fill in the price or open the error dialog. onResume asks the repository to query again, unless
 * the launching intent set the skip flag, which holds for one resume only. The purchase button
 * hands the last ProductDetails stored by the product observer to the repository's purchase flow.
 * Dialog fields are kept so that repeated updates do not open a second copy of the same dialog.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import a2.ProductDetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsApplication;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.popup.NavigateToFeatureListListener;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingRepository;

import app.navbar.GiftPreferences;

import java.util.ArrayList;
import java.util.List;

// This activity will show information about features included in pro version and related purchases info (Google Play)
public class GoProActivity extends AppCompatActivity {

    /**
     * Used both as the first step indicator to select and as the index of the product taken from a
     * non-empty product list.
     */
    private final static int DEFAULT_INDEX = 0;

    public ImageView closeButton;
    public RelativeLayout proContent;
    public RelativeLayout purchaseButton;
    public LinearLayout pricingInfoSection;
    public TextView skipButton;
    public TextView priceText;
    public RelativeLayout step1Progress;
    public RelativeLayout step2Progress;
    public RelativeLayout step3Progress;
    public RelativeLayout step4Progress;
    public RelativeLayout step5Progress;
    public ProgressBar loadingProgress;
    public Dialog pendingDialog;
    public Dialog errorDialog;
    public ProductDetails productDetails;
    public RecyclerView itemsPreviewList;
    public ProFeatureAdapter previewAdapter;
    public Handler handler;
    /**
     * Set from the intent extra; when true, the next onResume skips the billing query and clears
     * the flag, so later resumes query as usual.
     */
    public boolean ignoreProductDetails = false;
    /**
     * Counts down on each product update with reason 1; the error dialog appears only once this
     * reaches zero or below.
     */
    public int remainingRetries = 2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_pro);

        RelativeLayout contentWrapper;
        closeButton = findViewById(R.id.go_pro_activity_close);
        loadingProgress = findViewById(R.id.pro_page_loading);
        proContent = findViewById(R.id.pro_content);
        pricingInfoSection = findViewById(R.id.pricing_info_section);
        priceText = findViewById(R.id.product_price);
        purchaseButton = findViewById(R.id.activity_go_pro_cta);
        skipButton = findViewById(R.id.skip_pro_cta);
        step1Progress = findViewById(R.id.pro_step1_progress);
        step2Progress = findViewById(R.id.pro_step2_progress);
        step3Progress = findViewById(R.id.pro_step3_progress);
        step4Progress = findViewById(R.id.pro_step4_progress);
        step5Progress = findViewById(R.id.pro_step5_progress);
        contentWrapper = findViewById(R.id.go_pro_wrapper);
        itemsPreviewList = findViewById(R.id.items_preview_list);

        // Get the flag from the intent
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra reads as false, so the query runs on the first resume.
            ignoreProductDetails = intent.getBooleanExtra("IGNORE_PRODUCT_DETAILS_KEY", false);
        }

        purchaseButton.setOnClickListener(view -> {
            BillingRepository billingClient = QuickButtonsApplication.obtainBillingClient(GoProActivity.this);
            // Passes productDetails as last set by the product observer below.
            billingClient.launchPurchaseFlow(this, productDetails);
        });
        closeButton.setOnClickListener(view -> finish());
        skipButton.setOnClickListener(view -> finish());

        // The spinner stays up and the content hidden until a product update supplies a price.
        loadingProgress.setVisibility(View.VISIBLE);
        proContent.setVisibility(View.GONE);

        BillingRepository billingClient = QuickButtonsApplication.obtainBillingClient(GoProActivity.this);
        billingClient.purchasesResult.observe(this, purchasesUpdate -> {
            // A missing key gives null, which matches neither branch, so nothing is shown.
            Integer state = purchasesUpdate.getPurchasesState().get("qbpro_full_unlock_sku");

            if(state != null && state == 2) {
                // Pending purchase: show pending dialog
                if(pendingDialog != null && pendingDialog.isShowing()){
                    return;
                }
                // Not cancelable, so the only way out is its own button handler.
                pendingDialog = new Dialog(GoProActivity.this, R.style.QuickButtonsPopupTheme);
                pendingDialog.setCancelable(false);
                pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pendingDialog.setContentView(R.layout.purchase_pending_dialog);
                TextView purchasePendingCta = pendingDialog.findViewById(R.id.pro_pending_cta);
                purchasePendingCta.setOnClickListener(new PendingDialogClickListener(this));
                pendingDialog.show();
            } else if(state != null && state == 1) {
                // Purchase confirmed: show purchased dialog
                GiftPreferences.saveRatingStepTwoSuccess(GoProActivity.this, true);
                Dialog purchaseSuccessDialog = new Dialog(GoProActivity.this, R.style.QuickButtonsPopupTheme);
                purchaseSuccessDialog.setCancelable(false);
                purchaseSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                purchaseSuccessDialog.setContentView(R.layout.pro_purchased_dialog);
                TextView purchaseSuccessCta = purchaseSuccessDialog.findViewById(R.id.pro_purchased_cta);
                purchaseSuccessCta.setOnClickListener(new NavigateToFeatureListListener(GoProActivity.this));
                purchaseSuccessDialog.show();
            }
            // Other purchase states are not handled

        });

        // Initialize product price or show the error dialog
        billingClient.productDetailsResult.observe(GoProActivity.this, productsUpdate -> {
            switch (productsUpdate.getReason()) {
                case 1:
                    // Starting from 2, the first reason-1 update leaves 1 and returns silently;
                    // the second leaves 0 and, with no break, falls through into the reason-3
                    // branch and shows the error dialog, as does every later one at negative
                    // counts.
                    remainingRetries--;
                    if (remainingRetries > 0) {
                        // Skip the first failure
                        return;
                    }
                case 3:
                    showErrorDialog(GoProActivity.this);
                    break;
                default:
                    // A null or empty list changes nothing, so the loading spinner keeps showing.
                    if (productsUpdate.getSkuDetailsList() != null
                            && productsUpdate.getSkuDetailsList().size() > 0) {
                        try {
                            productDetails = productsUpdate.getSkuDetailsList().get(DEFAULT_INDEX);
                            // The text reached through a().a of the chosen product is shown as the
                            // price.
                            priceText.setText(productDetails.a().a);
                            pricingInfoSection.setVisibility(View.VISIBLE);
                            loadingProgress.setVisibility(View.GONE);
                            proContent.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                            // If reading the product or its price throws, the visibility lines
                            // above are skipped, so the spinner stays and the error dialog appears
                            // on top of it.
                            showErrorDialog(GoProActivity.this);
                            pricingInfoSection.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        });
        // selectStep only sets the chosen step and never clears the others, so all five are
        // cleared here before the first one is selected.
        step1Progress.setSelected(false);
        step2Progress.setSelected(false);
        step3Progress.setSelected(false);
        step4Progress.setSelected(false);
        step5Progress.setSelected(false);
        // With DEFAULT_INDEX 0 this marks the first indicator, matching the first carousel image.
        selectStep(DEFAULT_INDEX);
        itemsPreviewList.setLayoutManager(new LinearLayoutManager(GoProActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The item list is fixed at five images, so the view size does not depend on its contents.
        itemsPreviewList.setHasFixedSize(true);
        List<ProFeatureItem> itemsList = new ArrayList<>();
        // Order here is the order shown in the carousel, and its size must stay in step with the
        // five indicators that selectStep can address.
        itemsList.add(new ProFeatureItem(R.drawable.pro_feature_4));
        itemsList.add(new ProFeatureItem(R.drawable.pro_feature_1));
        itemsList.add(new ProFeatureItem(R.drawable.pro_feature_2));
        itemsList.add(new ProFeatureItem(R.drawable.pro_feature_3));
        itemsList.add(new ProFeatureItem(R.drawable.pro_feature_5));
        previewAdapter = new ProFeatureAdapter(itemsList);
        itemsPreviewList.setAdapter(previewAdapter);

        // Create a SnapHelper to enable snapping
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each swipe or scroll on a single whole image, which keeps
        // findFirstCompletelyVisibleItemPosition meaningful for auto-scroll.
        snapHelper.attachToRecyclerView(itemsPreviewList);

        // Scroll to the initial position (first image)
        itemsPreviewList.smoothScrollToPosition(0);

        // Initialize Handler for scheduled scroll
        scheduleAutoScroll();

        // The scroll listener receives this activity, so it can reach selectStep,
        // scheduleAutoScroll and the views.
        itemsPreviewList.addOnScrollListener(new RecyclerScrollListener(this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!ignoreProductDetails) {
            BillingRepository billingClient = QuickButtonsApplication.obtainBillingClient(GoProActivity.this);
            billingClient.queryWhenUnlocked(this);
        } else {
            ignoreProductDetails = false;
        }

    }

    /**
     * Indexes 0 to 4 map to the five indicators; any other value selects nothing.
     */
    public final void selectStep(int stepIndex) {
        View stepView = null;

        switch (stepIndex) {
            case 0:
                stepView = step1Progress;
                break;
            case 1:
                stepView = step2Progress;
                break;
            case 2:
                stepView = step3Progress;
                break;
            case 3:
                stepView = step4Progress;
                break;
            case 4:
                stepView = step5Progress;
                break;
        }

        if (stepView != null) {
            stepView.setSelected(true);
        }
    }

    public final void scheduleAutoScroll() {
        // Dropping callbacks first keeps repeated calls from stacking several pending scrolls on
        // the old handler.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper());
        // The runnable runs once after three seconds and does not post itself again; a further
        // scroll needs another call to this method.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) itemsPreviewList.getLayoutManager();

                // Calculate the next visible position to scroll to
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // If no item is fully visible the layout manager returns NO_POSITION (-1), so next
                // becomes 0 and the carousel goes to the first image.
                int nextPosition = firstVisibleItemPosition + 1;

                // Check if the next position is within the range of items
                if (nextPosition < previewAdapter.getItemCount()) {
                    // With five items, a fully visible item at position 3 leads to 4; at position
                    // 4 the next index 5 fails the check and the carousel returns to 0.
                    itemsPreviewList.smoothScrollToPosition(nextPosition);
                } else {
                    // If it's the last item, scroll back to the first item
                    itemsPreviewList.smoothScrollToPosition(0);
                }
            }
        }, 3000);
    }

    /**
     * Static but works only on the given activity's errorDialog field, so the product observer and
     * other callers share the same single dialog.
     */
    public static void showErrorDialog(GoProActivity goProActivity) {
        // A dialog already showing is kept as is, so repeated failures do not stack error dialogs.
        if(goProActivity.errorDialog != null && goProActivity.errorDialog.isShowing()) return;
        goProActivity.errorDialog = new Dialog(goProActivity, R.style.QuickButtonsPopupTheme);
        // Not cancelable, so the user must use the error button, whose handler receives this
        // activity.
        goProActivity.errorDialog.setCancelable(false);
        goProActivity.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goProActivity.errorDialog.setContentView(R.layout.unexpected_error_dialog);
        TextView errorCta = goProActivity.errorDialog.findViewById(R.id.unexpected_error_cta);
        errorCta.setOnClickListener(new ErrorDialogClickListener(goProActivity));
        goProActivity.errorDialog.show();
    }
}
