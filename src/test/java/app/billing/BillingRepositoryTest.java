/*
 * Robolectric tests of the app-wide BillingRepository held in
 * QuickButtonsApplication.billingClient, reading its LiveData values after each step. The tests
 * read billingClient.a as a connection state: 0 before any store app exists, 1 while connecting
 * and 2 once connected. obtainBillingClient returns the same repository while that state is 1 or 2
 * and builds a new one at 0 or 3. AndroidHost.installPlayStore lets the connection finish when the
 * main looper runs.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.AndroidHost;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.QuickButtonsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.billingstate.PurchasesUpdate;

@RunWith(RobolectricTestRunner.class)
public class BillingRepositoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Purchase purchase(String json) throws Exception {
        return new Purchase(json);
    }

    @Test
    public void appStartRepositoryIsRebuiltUntilTheStoreConnects_thenReusedUntilClosed() throws Exception {
        BillingRepository repository = QuickButtonsApplication.billingClient;
        // The repository created at app start stays at 0, and every result still holds its
        // starting value.
        assertEquals(0, repository.billingClient.a);
        assertFalse(repository.premiumUnlocked.getValue());
        assertEquals(1, repository.purchasesResult.getValue().state);
        assertTrue(repository.purchasesResult.getValue().purchaseStates.isEmpty());
        assertEquals(1, repository.productDetailsResult.getValue().state);
        assertNotSame(repository, QuickButtonsApplication.obtainBillingClient(app));

        AndroidHost.installPlayStore(app);
        // With a store present, the new repository starts connecting and is reused by the next
        // call.
        BillingRepository connecting = QuickButtonsApplication.obtainBillingClient(app);
        assertEquals(1, connecting.billingClient.a);
        assertSame(connecting, QuickButtonsApplication.obtainBillingClient(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, connecting.billingClient.a);
        assertTrue(connecting.premiumUnlocked.getValue());
        assertSame(connecting, QuickButtonsApplication.obtainBillingClient(app));

        // Setting state 3 by hand is enough for the next call to replace the repository.
        connecting.billingClient.a = 3;
        assertNotSame(connecting, QuickButtonsApplication.obtainBillingClient(app));
    }

    @Test
    public void queriesWithoutTheServicePostState3WithNoContents() throws Exception {
        BillingRepository repository = QuickButtonsApplication.billingClient;
        // Without a connected service, the query posts state 3 with an empty list at once, with no
        // looper step.
        repository.queryProductDetails();
        assertEquals(3, repository.productDetailsResult.getValue().state);
        assertTrue(repository.productDetailsResult.getValue().productDetails.isEmpty());

        // handlePurchases sets state 2 first, so the state 3 read afterwards can only come from
        // queryPurchases, which also empties the map.
        repository.handlePurchases(Collections.singletonList(purchase("{\"productId\":\"qbpro_full_unlock_sku\"}")));
        assertEquals(2, repository.purchasesResult.getValue().state);
        repository.queryPurchases();
        assertEquals(3, repository.purchasesResult.getValue().state);
        assertTrue(repository.purchasesResult.getValue().purchaseStates.isEmpty());
    }

    @Test
    public void handlePurchasesMapsEachProductToPurchasedOrPending() throws Exception {
        BillingRepository repository = QuickButtonsApplication.billingClient;
        // Traced: "a" with purchaseState 0 ends as 1. The productIds list wins over productId, so
        // "b" and "c" get 2 from state 4 and "ignored" never appears. The later "c" entry with
        // state 1 overwrites "c" to 1, and the entry without a product adds nothing.
        repository.handlePurchases(Arrays.asList(
                purchase("{\"productId\":\"a\",\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"t\"}"),
                purchase("{\"productIds\":[\"b\",\"c\"],\"productId\":\"ignored\",\"purchaseState\":4}"),
                purchase("{\"productId\":\"c\",\"purchaseState\":1}"),
                purchase("{\"purchaseState\":4}")));

        PurchasesUpdate update = repository.purchasesResult.getValue();
        assertEquals(2, update.state);
        HashMap<String, Integer> expected = new HashMap<>();
        expected.put("a", 1);
        expected.put("b", 2);
        expected.put("c", 1);
        assertEquals(expected, update.purchaseStates);
        assertFalse(repository.premiumUnlocked.getValue());
    }
}
