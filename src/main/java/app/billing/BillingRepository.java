/*
 * Wraps a billing client for one in-app product and publishes its results as LiveData. The
 * constructor builds the client with this repository as builder.c and posts state 1 to both result
 * streams. It then starts a connection to the Play Store billing service, and BillingRepositoryRef
 * receives the setup outcome. premiumUnlocked turning true, here or through BillingRepositoryRef,
 * is what queryWhenUnlocked waits for before querying product details. Purchase queries feed
 * handlePurchases, which maps product ids to states, acknowledges purchases that need it and posts
 * state 2; failures post state 3 with empty contents. Every update uses setValue, which LiveData
 * allows only on the main thread.
 */
package app.billing;

import a2.ProductDetails;
import a2.d;
import a2.d0_2;
import a2.f0_2;
import a2.g0_2;
import a2.h0_2;
import a2.h_2;
import a2.i_2;
import a2.j_2;
import a2.k_2;
import a2.n;
import a2.s_2;
import a2.t_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.billingstate.ProductsUpdate;
import app.billingstate.PurchasesUpdate;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.p_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingRepository implements j_2 {
    /**
     * Created once in the constructor; every query, acknowledgement and purchase launch below
     * first checks a() on it before doing any work.
     */
    public final d billingClient;
    /**
     * Latest purchase snapshot: state 1 with an empty map at construction, 2 with the product-id
     * map from handlePurchases, 3 with an empty map when the purchase query fails.
     */
    public final MutableLiveData<PurchasesUpdate> purchasesResult;
    /**
     * Latest product snapshot: state 1 at construction, 2 with the returned list on a code-0
     * result, 3 with an empty list on any other result.
     */
    public final MutableLiveData<ProductsUpdate> productDetailsResult;
    /**
     * Starts false. It is set true by the constructor when the existing-connection or failure
     * branch ends with a code-0 result, or by BillingRepositoryRef on a code-0 setup result.
     */
    public final MutableLiveData<Boolean> premiumUnlocked = new MutableLiveData<>(Boolean.FALSE);

    public BillingRepository(a2.c_2.a_2 builder) {
        // Set before the checks, so the listener check below sees this repository as builder.c.
        builder.c = this;
        if (builder.b == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        this.billingClient = builder.c != null ? new d(builder.b, builder.c) : new d(builder.b);
        this.productDetailsResult = new MutableLiveData<>();
        this.purchasesResult = new MutableLiveData<>();
        // Both streams get state 1 with empty contents before any connection attempt, so observers
        // have a value from the start.
        postProductDetailsState(1);
        postPurchasesState(1);
        // Passed into the connection object created below; it is the route by which a later setup
        // result reaches premiumUnlocked.
        BillingRepositoryRef billingRepositoryRef = new BillingRepositoryRef(this);
        // With a usable connection no new bind happens; premiumUnlocked is set true only if b_2.i
        // carries code 0.
        if (this.billingClient.a()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            this.billingClient.f.b(n3.a_2.h(6));
            if (com.android.billingclient.api.b_2.i.a != 0) {
                return;
            }
        } else {
            // Code for the failure log below. It stays 1 when the first match has no serviceInfo
            // and becomes 39, 40 or 41 for the other failed steps.
            int i = 1;
            BillingResult billingResult;
            // billingClient.a is the connection state the log messages describe: 1 while
            // connecting, 3 once closed, reset to 0 after a failed bind; any other value starts a
            // new bind.
            if (this.billingClient.a == 1) {
                p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                t_2 logger = this.billingClient.f;
                billingResult = com.android.billingclient.api.b_2.d;
                logger.a(n3.a_2.g(37, 6, billingResult));
            } else if (this.billingClient.a == 3) {
                p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                t_2 logger2 = this.billingClient.f;
                billingResult = com.android.billingclient.api.b_2.j;
                logger2.a(n3.a_2.g(38, 6, billingResult));
            } else {
                // Marked as connecting before binding, so a second construction path during setup
                // takes the branch above instead of binding twice.
                this.billingClient.a = 1;
                p_2.d("BillingClient", "Starting in-app billing setup.");
                // billingClient.h is the connection handed to bindService, and it carries
                // billingRepositoryRef for the setup result.
                this.billingClient.h = new s_2(this.billingClient, billingRepositoryRef);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Looks up services answering the billing bind action inside the Play Store
                // package; only the first match is used.
                List<ResolveInfo> queryIntentServices = this.billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        // The match must belong to the Play Store package and have a service name;
                        // otherwise nothing is bound and code 40 is logged.
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", this.billingClient.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns at
                            // once, so premiumUnlocked then changes only through
                            // billingRepositoryRef.
                            if (!this.billingClient.e.bindService(intent2, this.billingClient.h, 1)) {
                                p_2.e("BillingClient", "Connection to Billing service is blocked.");
                                i = 39;
                            } else {
                                p_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                        } else {
                            p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                            i = 40;
                        }
                    }
                } else {
                    i = 41;
                }
                // Every failed bind resets the state to 0 so a later attempt can start again, and
                // logs b_2.c with the code of the step that failed.
                this.billingClient.a = 0;
                p_2.d("BillingClient", "Billing service unavailable on device.");
                t_2 logger3 = this.billingClient.f;
                billingResult = com.android.billingclient.api.b_2.c;
                logger3.a(n3.a_2.g(i, 6, billingResult));
            }
            // For the connecting, closed and failed-bind cases premiumUnlocked stays false unless
            // the chosen result's code is 0.
            if (billingResult.a != 0) {
                return;
            }
        }
        this.premiumUnlocked.setValue(Boolean.TRUE);
    }

    /**
     * Replaces the product stream with a new update in the given state and an empty list; the
     * constructor uses it for state 1.
     */
    public final void postProductDetailsState(int i) {
        ProductsUpdate productsUpdate = new ProductsUpdate();
        productsUpdate.state = i;
        productsUpdate.productDetails = new ArrayList();
        this.productDetailsResult.setValue(productsUpdate);
    }

    /**
     * Same as postProductDetailsState for purchases: the given state with an empty product-id map.
     */
    public final void postPurchasesState(int i) {
        PurchasesUpdate purchasesUpdate = new PurchasesUpdate();
        purchasesUpdate.state = i;
        purchasesUpdate.purchaseStates = new HashMap();
        this.purchasesResult.setValue(purchasesUpdate);
    }

    /**
     * Requests details for one fixed in-app product. Every outcome, including failures found
     * before any request is made, goes to the listener below, so observers always get a state 2 or
     * 3 update.
     */
    public final void queryProductDetails() {
        BillingResult billingResult;
        ArrayList productDetailsList;
        k_2.b_2.a_2 productBuilder = new k_2.b_2.a_2();
        productBuilder.a = "qbpro_full_unlock_sku";
        productBuilder.b = "inapp";
        k_2.b_2 product = new k_2.b_2(productBuilder);
        ArrayList arrayList = new ArrayList();
        arrayList.add(product);
        k_2.a_2 paramsBuilder = new k_2.a_2();
        // Params validation requires a non-empty list and a single product type, ignoring
        // "play_pass_subs"; with the one "inapp" product the set holds one type and both checks
        // pass.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            k_2.b_2 item = (k_2.b_2) it.next();
            if (!"play_pass_subs".equals(item.b)) {
                hashSet.add(item.b);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = e_2.o(arrayList);
        k_2 params = new k_2(paramsBuilder);
        // The only place that posts to productDetailsResult after construction: code 0 gives state
        // 2 with the list as returned, anything else state 3 with a new empty list.
        h_2 listener = new h_2() {
            @Override
            public final void a(BillingResult result, ArrayList list) {
                MutableLiveData errorResult;
                MutableLiveData successResult;
                if (result.a == 0) {
                    ProductsUpdate productsUpdate = new ProductsUpdate();
                    productsUpdate.state = 2;
                    productsUpdate.productDetails = list;
                    successResult = BillingRepository.this.productDetailsResult;
                    successResult.setValue(productsUpdate);
                    return;
                }
                errorResult = BillingRepository.this.productDetailsResult;
                ProductsUpdate productsUpdate2 = new ProductsUpdate();
                productsUpdate2.state = 3;
                productsUpdate2.productDetails = new ArrayList();
                errorResult.setValue(productsUpdate2);
            }
        };
        d client = this.billingClient;
        // Without a usable connection the listener is called synchronously with b_2.j and an empty
        // list.
        if (!client.a()) {
            t_2 logger = client.f;
            billingResult = com.android.billingclient.api.b_2.j;
            logger.a(n3.a_2.g(2, 7, billingResult));
            productDetailsList = new ArrayList();
        } else {
            // client.p gates the details request; when it is false, b_2.o is logged and delivered
            // instead.
            if (client.p) {
                // A null from client.f is handled here: the listener gets client.d() and an empty
                // list. Otherwise this method returns and the listener is left to g0_2 and h0_2,
                // which both receive it.
                if (client.f(new g0_2(client, params, listener), 30000L, new h0_2(client, listener), client.b()) == null) {
                    BillingResult timeoutResult = client.d();
                    client.f.a(n3.a_2.g(25, 7, timeoutResult));
                    listener.a(timeoutResult, new ArrayList());
                }
                return;
            }
            p_2.e("BillingClient", "Querying product details is not supported.");
            t_2 logger2 = client.f;
            billingResult = com.android.billingclient.api.b_2.o;
            logger2.a(n3.a_2.g(20, 7, billingResult));
            productDetailsList = new ArrayList();
        }
        // Shared exit for the two early failures; the listener posts state 3 unless the chosen
        // result carries code 0.
        listener.a(billingResult, productDetailsList);
    }

    /**
     * Requests owned "inapp" purchases; a code-0 result goes to handlePurchases, and any other
     * code posts state 3 with an empty map.
     */
    public final void queryPurchases() {
        i_2 listener = new i_2() {
            @Override
            public final void a(BillingResult billingResult, List<Purchase> list) {
                MutableLiveData errorResult;
                if (billingResult.a == 0) {
                    BillingRepository.this.handlePurchases(list);
                } else {
                    errorResult = BillingRepository.this.purchasesResult;
                    PurchasesUpdate purchasesUpdate = new PurchasesUpdate();
                    purchasesUpdate.state = 3;
                    purchasesUpdate.purchaseStates = new HashMap();
                    errorResult.setValue(purchasesUpdate);
                }
            }
        };
        d client = this.billingClient;
        // Not connected: the listener gets b_2.j with i_2.e as the purchase list, and nothing is
        // requested.
        if (!client.a()) {
            t_2 logger = client.f;
            BillingResult billingResult = com.android.billingclient.api.b_2.j;
            logger.a(n3.a_2.g(2, 9, billingResult));
            com.google.android.gms.internal.play_billing.c_2 ignored = e_2.b;
            listener.a(billingResult, com.google.android.gms.internal.play_billing.i_2.e);
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            p_2.e("BillingClient", "Please provide a valid product type.");
            t_2 logger2 = client.f;
            BillingResult billingResult2 = com.android.billingclient.api.b_2.e;
            logger2.a(n3.a_2.g(50, 9, billingResult2));
            com.google.android.gms.internal.play_billing.c_2 ignored2 = e_2.b;
            listener.a(billingResult2, com.google.android.gms.internal.play_billing.i_2.e);
            return;
        }
        // As in queryProductDetails, a null from client.f makes the listener run here with
        // client.d(); otherwise a2.p_2 and f0_2 hold the listener.
        if (client.f(new a2.p_2(client, "inapp", listener), 30000L, new f0_2(client, listener), client.b()) == null) {
            BillingResult timeoutResult = client.d();
            client.f.a(n3.a_2.g(25, 9, timeoutResult));
            com.google.android.gms.internal.play_billing.c_2 ignored3 = e_2.b;
            listener.a(timeoutResult, com.google.android.gms.internal.play_billing.i_2.e);
        }
    }

    /**
     * Builds a product-id to state map from the purchases, starts acknowledgement for those that
     * need it, and posts the map with state 2. An empty list posts an empty map with state 2.
     */
    public final void handlePurchases(List<Purchase> list) {
        HashMap hashMap = new HashMap();
        for (Purchase purchase : list) {
            // purchaseState 4 maps to 2; any other value, or a missing field read as 1, maps to 1.
            // So purchaseState 4 gives 2 and purchaseState 0 gives 1.
            int i = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            ArrayList arrayList = new ArrayList();
            JSONObject jSONObject = purchase.c;
            // A productIds array takes precedence over a single productId; a purchase with neither
            // adds nothing to the map but can still be acknowledged.
            if (jSONObject.has("productIds")) {
                JSONArray optJSONArray = jSONObject.optJSONArray("productIds");
                if (optJSONArray != null) {
                    for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                        arrayList.add(optJSONArray.optString(i2));
                    }
                }
            } else if (jSONObject.has("productId")) {
                arrayList.add(jSONObject.optString("productId"));
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // A product id found in several purchases keeps the state of the last such
                // purchase in the list.
                hashMap.put((String) it.next(), Integer.valueOf(i));
            }
            // Acknowledgement runs only for state 1 purchases whose acknowledged field is present
            // and false; a missing field defaults to true and is skipped.
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                JSONObject jSONObject2 = purchase.c;
                // Reads token, falling back to purchaseToken. optString gives an empty string when
                // a key is absent, and the isEmpty check below logs that case without sending
                // anything.
                String optString = jSONObject2.optString("token", jSONObject2.optString("purchaseToken"));
                if (optString != null) {
                    a2.a_2 acknowledgeParams = new a2.a_2();
                    acknowledgeParams.a = optString;
                    PurchaseAcknowledgeListener purchaseAcknowledgeListener = new PurchaseAcknowledgeListener();
                    d client = this.billingClient;
                    // A missing connection, an empty token, client.l being false or a null from
                    // client.f is only logged; the loop continues and the map is still posted.
                    if (!client.a()) {
                        t_2 logger = client.f;
                        BillingResult billingResult = com.android.billingclient.api.b_2.j;
                        logger.a(n3.a_2.g(2, 3, billingResult));
                    } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                        p_2.e("BillingClient", "Please provide a valid purchase token.");
                        client.f.a(n3.a_2.g(26, 3, com.android.billingclient.api.b_2.g));
                    } else if (!client.l) {
                        client.f.a(n3.a_2.g(27, 3, com.android.billingclient.api.b_2.b));
                    } else if (client.f(new n(client, acknowledgeParams, purchaseAcknowledgeListener), 30000L, new d0_2(client, 0, purchaseAcknowledgeListener), client.b()) == null) {
                        BillingResult timeoutResult = client.d();
                        client.f.a(n3.a_2.g(25, 3, timeoutResult));
                    }
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            }
        }
        // Posted once after the whole list, before any acknowledgement result arrives.
        MutableLiveData<PurchasesUpdate> result = this.purchasesResult;
        PurchasesUpdate purchasesUpdate = new PurchasesUpdate();
        purchasesUpdate.state = 2;
        purchasesUpdate.purchaseStates = hashMap;
        result.setValue(purchasesUpdate);
    }

    /**
     * Opens the purchase screen for the product. Nothing happens before its details have arrived
     * or while billing is not connected.
     */
    public final void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        if (productDetails == null || !this.billingClient.a()) {
            return;
        }
        this.billingClient.launchBillingFlow(activity, productDetails);
    }

    /**
     * Queries product details at once if premiumUnlocked is already true. Otherwise it observes
     * premiumUnlocked with the activity as lifecycle owner and queries on each later true value.
     */
    public final void queryWhenUnlocked(AppCompatActivity activity) {
        MutableLiveData<Boolean> unlocked = this.premiumUnlocked;
        Object notSet = null;
        Object obj = null;
        // obj ends up as the current value, or null when none is set, and null counts as not
        // unlocked.
        Object obj2 = unlocked.getValue();
        if (obj2 != notSet) {
            obj = obj2;
        }
        Boolean bool = (Boolean) obj;
        if (bool != null && bool.booleanValue()) {
            queryProductDetails();
        } else {
            // LiveData removes this observer when the activity is destroyed. Each call made while
            // not unlocked registers a separate observer, and each one queries on every true
            // value.
            unlocked.observe(activity, new Observer() {
                @Override
                public final void onChanged(Object value) {
                    if (((Boolean) value).booleanValue()) {
                        BillingRepository.this.queryProductDetails();
                    }
                }
            });
        }
    }
}
