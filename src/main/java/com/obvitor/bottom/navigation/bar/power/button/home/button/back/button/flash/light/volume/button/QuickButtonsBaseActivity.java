/*
 * Base activity that picks the paid or free theme from a saved unlock flag and listens to the
 * billing repository. It turns each purchase result into a ColorEvent code on navState and keeps
 * the saved flag in step with it. On resume it either queries purchases right away or waits on the
 * repository's premiumUnlocked LiveData.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.billing.BillingRepository;
import app.billing.UnlockObserver;

import events.ColorEvent;

import app.navbar.GiftPreferences;

import app.billingstate.PurchasesUpdate;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class QuickButtonsBaseActivity extends AppCompatActivity {

    /**
     * Event type codes set here: 4 when the full-unlock SKU state is 1, 2 when it is 2, and 3 when
     * the SKU is absent and the overall result state is 2.
     */
    public MutableLiveData<ColorEvent> navState;

    // Called when the activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navState = new MutableLiveData<>();
        new ColorEvent().type = 1;

        // Check if the user has upgraded to the full version
        boolean isUpgraded = GiftPreferences.isRatingStepTwoSuccess(this);
        // If not upgraded, apply the FreeTheme; otherwise, apply the AppTheme
        int themeResId = isUpgraded ? R.style.AppTheme : R.style.FreeTheme;
        // Set after super.onCreate but before any setContentView in subclasses, so the inflated
        // views use this theme.
        setTheme(themeResId);

        final BillingRepository repository = QuickButtonsApplication.obtainBillingClient(this);
        // LiveData delivers only while this activity is at least started and drops the observer
        // when it is destroyed.
        repository.purchasesResult.observe(this, value -> {

            final PurchasesUpdate result = (PurchasesUpdate) value;
            final HashMap<String, Integer> skuStates = result.purchaseStates;
            final Integer full_unlock_sku_state = skuStates.get("qbpro_full_unlock_sku");

            ColorEvent colorEvent;

            // SKU state 1 saves the unlocked flag as true and emits 4. State 2 emits 2 and then
            // clears the flag. Any other state does nothing.
            if (skuStates.containsKey("qbpro_full_unlock_sku") && full_unlock_sku_state != null) {
                if (full_unlock_sku_state == 1) {
                    ColorEvent minimalTheme = new ColorEvent();
                    minimalTheme.type = 4;
                    GiftPreferences.saveRatingStepTwoSuccess(this, true);
                    navState.setValue(minimalTheme);
                    return;
                }
                if (full_unlock_sku_state == 2) {
                    colorEvent = new ColorEvent();
                    colorEvent.type = 2;
                } else return;

            } else {
                // With no SKU entry, only an overall state of 2 produces an event, type 3, which
                // also clears the flag.
                if (result.state != 2) return;

                colorEvent = new ColorEvent();
                colorEvent.type = 3;

            }
            navState.setValue(colorEvent);
            GiftPreferences.saveRatingStepTwoSuccess(this, false);

        });

    }

    // Called when the activity will start interacting with the user
    @Override
    public void onResume() {
        super.onResume();

        BillingRepository billingRepository = QuickButtonsApplication.obtainBillingClient(this);

        // Check if the "Premium Unlocked" option is already enabled
        Boolean premiumUnLocked = Boolean.FALSE;
        if (billingRepository.premiumUnlocked.getValue() != null) {
            premiumUnLocked = (Boolean) billingRepository.premiumUnlocked.getValue();
        }

        if (premiumUnLocked) {
            // If "Premium Unlocked" is already enabled, query purchases; otherwise, observe it
            billingRepository.queryPurchases();
        } else billingRepository.premiumUnlocked.observe(this, new UnlockObserver(billingRepository));

    }

}
