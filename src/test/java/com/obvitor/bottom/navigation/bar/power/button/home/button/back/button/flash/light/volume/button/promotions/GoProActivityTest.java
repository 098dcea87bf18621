/*
 * Tests for the pro upgrade screen, run against the billing repository held in
 * QuickButtonsApplication.billingClient. Before each test, a Play Store is installed into the
 * application, the client is obtained, and the main looper is drained so the connection result is
 * delivered. details pushes a ProductsUpdate straight into productDetailsResult. purchase feeds a
 * purchase JSON to handlePurchases, and clickDialog presses a button in the newest dialog. The
 * tests cover a failed product query, one error dialog per screen, the IGNORE_PRODUCT_DETAILS_KEY
 * extra, pending and completed purchases, and carousel timing.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import a2.ProductDetails;

import com.android.billingclient.api.Purchase;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.AndroidHost;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsApplication;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist.NavFeatureListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.billing.BillingRepository;
import app.billingstate.ProductsUpdate;
import app.navbar.GiftPreferences;

@RunWith(RobolectricTestRunner.class)
public class GoProActivityTest {

    private static GoProActivity start() {
        return Robolectric.buildActivity(GoProActivity.class).setup().get();
    }

    private static BillingRepository repository() {
        return QuickButtonsApplication.billingClient;
    }

    /**
     * Wraps the given state and products into a ProductsUpdate and publishes it as if the query
     * had answered.
     */
    private static void details(int state, ProductDetails... details) {
        ProductsUpdate update = new ProductsUpdate();
        update.state = state;
        update.productDetails = java.util.Arrays.asList(details);
        repository().productDetailsResult.setValue(update);
    }

    private static void purchase(int purchaseState) throws Exception {
        // The JSON holds only the product id and purchase state, which is all the tests rely on.
        repository().handlePurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"qbpro_full_unlock_sku\",\"purchaseState\":" + purchaseState + "}")));
    }

    /**
     * Asserts the newest dialog is showing and clicks the button with the given id. The dialog is
     * returned so the caller can check whether it was dismissed.
     */
    private static Dialog clickDialog(int ctaId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ctaId).performClick();
        return dialog;
    }

    @Before
    public void connectToThePlayStore() throws Exception {
        AndroidHost.installPlayStore(RuntimeEnvironment.getApplication());
        QuickButtonsApplication.obtainBillingClient(RuntimeEnvironment.getApplication());
        // Delivers the connection result posted to the main looper, so each test starts with a
        // connected client.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productTheStoreDoesNotSellKeepsTheSpinnerAndShowsErrorThatCloses() {
        // The named file does not exist, so the product query loads an empty catalogue and reports
        // the product as unavailable with no details.
        System.setProperty("playstore.catalogue", "no-such-catalogue");
        try {
            GoProActivity activity = start();
            assertEquals(View.VISIBLE, activity.loadingProgress.getVisibility());
            assertEquals(View.GONE, activity.proContent.getVisibility());
            // That unavailable answer reaches the repository as state 3, while the spinner stays
            // up and the content stays hidden.
            assertEquals(3, repository().productDetailsResult.getValue().state);
            // Pressing the error button dismisses the dialog and finishes the screen.
            assertFalse(clickDialog(R.id.unexpected_error_cta).isShowing());
            assertTrue(activity.isFinishing());
        } finally {
            // Cleared in finally so other tests use the default catalogue even if an assertion
            // fails.
            System.clearProperty("playstore.catalogue");
        }
    }

    @Test
    public void secondReason1UpdateShowsTheErrorDialogOnce() {
        GoProActivity activity = start();
        // State 2 opens no dialog, and the first state 1 opens the error dialog.
        details(2);
        assertNull(ShadowDialog.getLatestDialog());
        details(1);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        details(3);
        // A later state 3 leaves the same dialog as the newest one, so no second dialog was
        // opened. No button was pressed, so the screen keeps running.
        assertEquals(error, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ignoredDetailsSkipOnlyTheFirstResume() {
        // With the extra set, the first resume skips the product query, so the state stays 1. Only
        // after a pause, a resume and a drained looper does it move to 2.
        ActivityController<GoProActivity> controller = Robolectric.buildActivity(GoProActivity.class,
                new Intent().putExtra("IGNORE_PRODUCT_DETAILS_KEY", true)).setup();
        assertEquals(1, repository().productDetailsResult.getValue().state);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, repository().productDetailsResult.getValue().state);
    }

    @Test
    public void pendingPurchaseShowsPendingDialog() throws Exception {
        GoProActivity activity = start();
        // Purchase state 4 brings the pending dialog. Its button closes the screen, and pro is not
        // saved.
        purchase(4);
        assertFalse(clickDialog(R.id.pro_pending_cta).isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(GiftPreferences.isRatingStepTwoSuccess(activity));
    }

    @Test
    public void purchaseSavesProAndOpensTheFeatureList() throws Exception {
        GoProActivity activity = start();
        // Purchase state 0 saves pro at once, before any dialog button is pressed.
        purchase(0);
        assertTrue(GiftPreferences.isRatingStepTwoSuccess(activity));
        // The purchased dialog's button opens the feature list and finishes this screen.
        clickDialog(R.id.pro_purchased_cta);
        assertEquals(NavFeatureListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carouselAutoScrollsEvery3sAndMarksTheVisibleStep() {
        GoProActivity activity = start();
        // Once a priced product arrives, the carousel holds 5 pages and step 1 is marked.
        details(2, new ProductDetails("€1.99"));
        assertEquals(5, activity.previewAdapter.getItemCount());
        assertTrue(activity.step1Progress.isSelected());

        // 3500 ms covers one 3 s tick with margin, so the carousel moves to step 2. A second 3500
        // ms, 7000 ms in total, passes the tick at 6000 ms and reaches step 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertFalse(activity.step1Progress.isSelected());
        assertTrue(activity.step2Progress.isSelected());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(activity.step3Progress.isSelected());
        assertFalse(activity.step2Progress.isSelected());

        // The close button finishes the screen.
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
