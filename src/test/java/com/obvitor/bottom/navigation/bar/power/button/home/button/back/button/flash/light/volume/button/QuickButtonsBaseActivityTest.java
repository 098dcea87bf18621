/*
 * Tests how purchase results from BillingRepository reach the splash screen's navState LiveData
 * and the pro flag saved by GiftPreferences. Tests that need billing first install a Play Store
 * host through AndroidHost, then either hand purchase lists straight to handlePurchases or run
 * queryPurchases. Each handled list posts an event whose type depends on what was found. Of the
 * cases shown, only a purchase with purchaseState 0 saves the flag.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.billing.BillingRepository;
import app.navbar.GiftPreferences;

@RunWith(RobolectricTestRunner.class)
public class QuickButtonsBaseActivityTest {

    private static Purchase pro(int purchaseState) throws Exception {
        // Builds a Purchase from JSON that holds only the product id and the given purchaseState.
        // The constructor parses this JSON, hence the throws clause.
        return new Purchase("{\"productId\":\"qbpro_full_unlock_sku\",\"purchaseState\":" + purchaseState + "}");
    }

    @Test
    public void unpaidStartHasNoProEvent() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // No Play Store host is installed here, so no event is posted and the flag stays false.
        assertNull(splash.navState.getValue());
        assertFalse(GiftPreferences.isRatingStepTwoSuccess(splash));
    }

    @Test
    public void purchaseStatesBecomeEventsAndTheSavedProFlag() throws Exception {
        AndroidHost.installPlayStore(RuntimeEnvironment.getApplication());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        BillingRepository repository = QuickButtonsApplication.billingClient;

        // A purchase with state 4 posts event type 2 and does not save the flag. The empty list
        // that follows posts type 3.
        repository.handlePurchases(Collections.singletonList(pro(4)));
        assertEquals(2, splash.navState.getValue().type);
        assertFalse(GiftPreferences.isRatingStepTwoSuccess(splash));

        repository.handlePurchases(Collections.emptyList());
        assertEquals(3, splash.navState.getValue().type);

        // Only this case saves the flag. The later failing query must leave both the event type 4
        // and the flag in place.
        repository.handlePurchases(Collections.singletonList(pro(0)));
        assertEquals(4, splash.navState.getValue().type);
        assertTrue(GiftPreferences.isRatingStepTwoSuccess(splash));

        // A query that fails because the connection was lost changes nothing.
        repository.billingClient.a = 0;
        repository.queryPurchases();
        assertEquals(4, splash.navState.getValue().type);
        assertTrue(GiftPreferences.isRatingStepTwoSuccess(splash));
    }

    @Test
    public void resumeQueriesPurchasesWhenBillingConnects() throws Exception {
        AndroidHost.installPlayStore(RuntimeEnvironment.getApplication());
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create().start();
        BillingRepository repository = QuickButtonsApplication.billingClient;
        assertEquals(1, repository.billingClient.a);
        // Resuming sets purchasesResult to state 1 straight away. The query finishes only when the
        // looper idles, reaching state 2 and posting event type 3, the type an empty list gave in
        // the previous test.
        controller.resume();
        assertEquals(1, repository.purchasesResult.getValue().state);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, repository.purchasesResult.getValue().state);
        assertEquals(3, controller.get().navState.getValue().type);

        // State 1 is posted by hand and then pause and resume are cycled. This shows that every
        // resume queries again, bringing the state back to 2 after idling.
        repository.postPurchasesState(1);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, repository.purchasesResult.getValue().state);
    }
}
