package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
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
    public void appStartBuildsOneUnpaidRepository_onlyAClosedOneIsReplaced() {
        BillingRepository repository = QuickButtonsApplication.billingClient;
        assertEquals(0, repository.billingClient.a);
        assertFalse(repository.premiumUnlocked.getValue());
        assertEquals(1, repository.purchasesResult.getValue().state);
        assertTrue(repository.purchasesResult.getValue().purchaseStates.isEmpty());
        assertEquals(1, repository.productDetailsResult.getValue().state);
        assertSame(repository, QuickButtonsApplication.obtainBillingClient(app));

        repository.billingClient.a = 3;
        BillingRepository rebuilt = QuickButtonsApplication.obtainBillingClient(app);
        assertNotSame(repository, rebuilt);
        assertSame(rebuilt, QuickButtonsApplication.obtainBillingClient(app));
    }

    @Test
    public void aPlayStoreServiceStillLeavesItUnpaid() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), null);

        BillingRepository repository = new BillingRepository(new a2.c_2.a_2(app));
        assertEquals(1, repository.billingClient.a);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, repository.billingClient.a);
        assertFalse(repository.premiumUnlocked.getValue());
    }

    @Test
    public void queriesWithoutTheServicePostState3WithNoContents() throws Exception {
        BillingRepository repository = QuickButtonsApplication.billingClient;
        repository.queryProductDetails();
        assertEquals(3, repository.productDetailsResult.getValue().state);
        assertTrue(repository.productDetailsResult.getValue().productDetails.isEmpty());

        repository.handlePurchases(Collections.singletonList(purchase("{\"productId\":\"qbpro_full_unlock_sku\"}")));
        assertEquals(2, repository.purchasesResult.getValue().state);
        repository.queryPurchases();
        assertEquals(3, repository.purchasesResult.getValue().state);
        assertTrue(repository.purchasesResult.getValue().purchaseStates.isEmpty());
    }

    @Test
    public void handlePurchasesMapsEachProductToPurchasedOrPending() throws Exception {
        BillingRepository repository = QuickButtonsApplication.billingClient;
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
