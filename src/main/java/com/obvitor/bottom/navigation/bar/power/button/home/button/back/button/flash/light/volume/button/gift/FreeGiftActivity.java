/*
 * Hosts the daily free gift as four sections, locked, fetching, unlocked and applied, and exactly
 * one is visible at a time. refreshState picks the state from SMART_NAVIGATION preferences and the
 * stored unlocked gift, and showState swaps sections and starts that state's helper. In the
 * applied state a countdown to the next midnight runs and then returns the screen to locked. A
 * notification permission request made by NotificationPermissionClickListener with code 104 comes
 * back here. Each denial is counted in preferences, and both the listener and AppliedGiftView read
 * that count.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.freegift.GiftHost;
import app.freegift.GiftLoadController;
import app.freegift.GiftUnlockObserver;
import app.freegift.LockedGiftController;
import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.gift.GiftItem;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FreeGiftActivity
        extends AppCompatActivity
        implements GiftHost,
        AppliedGiftView.AppliedGiftListener {

    public View lockedSection, fetchingSection, unlockedSection, appliedSection;
    /**
     * Read once in onCreate and passed to LockedGiftController when the locked state is shown.
     */
    public boolean isPro;
    public RelativeLayout wrapLayout;
    /**
     * Either set by refreshState with the saved gift before showState(2), or created lazily in
     * showState with a null gift.
     */
    public GiftLoadController giftController;
    /**
     * At most one timer runs at a time: startCountdown cancels the previous one and onDestroy
     * cancels the last.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_gift);
        isPro = GiftPreferences.isRatingStepTwoSuccess(this);

        lockedSection = findViewById(R.id.free_gift_locked_section);
        fetchingSection = findViewById(R.id.free_gift_fetching_section);
        unlockedSection = findViewById(R.id.free_gift_unlocked_section);
        appliedSection = findViewById(R.id.free_gift_applied_section);

        wrapLayout = findViewById(R.id.activity_free_gift_wrap);

        refreshState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 104 is the request code that NotificationPermissionClickListener uses for
        // POST_NOTIFICATIONS.
        if (requestCode == 104) {
            // An empty result array, which happens when the request is interrupted, falls into the
            // denial branch and is counted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted from user prompt,
                // schedule work and update view to permission granted
                NavUtils.scheduleGiftWork(getApplicationContext());
                showNotificationGranted();
            } else {
                // permission not granted, snackbar about inability to receive notification.
                RelativeLayout notifyLayout = wrapLayout.findViewById(R.id.free_gift_applied_notify);
                notifyLayout.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar.make(wrapLayout,
                        getResources().getString(R.string.notification_permission_denied_snackbar), Snackbar.LENGTH_LONG);
                ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.remove_app_color));
                ViewGroup sv = (ViewGroup) snackbar.getView();
                sv.setBackgroundTintList(csl);

                int textColor = getResources().getColor(R.color.white);
                // This assumes the snackbar's first child is a SnackbarContentLayout, so that its
                // message view can be recoloured.
                TextView tv = ((SnackbarContentLayout) sv.getChildAt(0)).getMessageView();
                tv.setTextColor(textColor);

                snackbar.show();

                SharedPreferences sp = getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Each denial adds one, for example 0 to 1, then 1 to 2. Once the count reaches 2,
                // the row stays hidden and the listener stops prompting.
                editor.putInt("NOTIFICATION_PERMISSION_DENIED_PREF", sp.getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0) + 1);
                editor.apply();
            }
        }
    }

    /**
     * Hides the notify row and shows a confirming snackbar. The listener also calls this when it
     * will not prompt.
     */
    public void showNotificationGranted() {
        RelativeLayout notifyLayout = wrapLayout.findViewById(R.id.free_gift_applied_notify);
        notifyLayout.setVisibility(View.GONE);

        Snackbar snackbar = Snackbar.make(wrapLayout,
                getResources().getString(R.string.notification_permission_granted), Snackbar.LENGTH_LONG);
        ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.gift_notification_bg));
        ViewGroup sv = (ViewGroup) snackbar.getView();
        sv.setBackgroundTintList(csl);
        int textColor = getResources().getColor(R.color.white);
        TextView tv = ((SnackbarContentLayout) sv.getChildAt(0)).getMessageView();
        tv.setTextColor(textColor);
        snackbar.show();
    }

    /**
     * Every section is hidden first so only the chosen one ends up visible. The default case
     * covers state 1 and any unknown value.
     */
    public void showState(int state) {
        lockedSection.setVisibility(View.GONE);
        fetchingSection.setVisibility(View.GONE);
        unlockedSection.setVisibility(View.GONE);
        appliedSection.setVisibility(View.GONE);
        // states: 1 locked, 2 fetching, 3 unlocked, 4 applied
        switch (state) {
            case 2:
                // If refreshState already made a controller with the saved gift, it is reused;
                // otherwise a new one is made with a null gift.
                if (giftController == null) {
                    giftController = new GiftLoadController(this, null, this);
                }
                fetchingSection.setVisibility(View.VISIBLE);
                // The observer is tied to the controller's activity lifecycle. Each call to
                // showState(2) registers one more observer.
                giftController.unlockedGiftLiveData.observe(
                        giftController.activity,
                        new GiftUnlockObserver(giftController)
                );
                break;
            case 4:
                // Building the view wires the done button and notify row, and sets the row's
                // visibility from the permission and denial count.
                AppliedGiftView appliedGiftView = new AppliedGiftView(wrapLayout, this, this);
                appliedSection.setVisibility(View.VISIBLE);
                startCountdown();
                break;
            case 3:
                unlockedSection.setVisibility(View.VISIBLE);
                break;
            default:
                lockedSection.setVisibility(View.VISIBLE);
                // The controller is created for its side effects; no reference to it is kept.
                new LockedGiftController(this, isPro, this);
                break;
        }
    }

    /**
     * The applied check wins over the saved gift. If GIFT_OF_THE_DAY equals today's date the state
     * is 4, even when a gift from today is also stored.
     */
    public void refreshState() {
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
        int currentState;
        GiftItem lastUnlockedGift = GiftPreferences.loadUnlockedGift(this);
        if (NavUtils.todayDate().equals(sp1.getString("GIFT_OF_THE_DAY", null))) {
            // gift is applied today, show the applied gift layout with timer
            currentState = 4;
        } else if (NavUtils.isGiftToday(lastUnlockedGift)) {
            // have a gift saved earlier, show the fetching layout while it loads
            giftController = new GiftLoadController(this, lastUnlockedGift, this);
            // Returns early because showState(2) has already set up the fetching section.
            showState(2);
            return;
        } else {
            // no gift, show locked layout by default
            currentState = 1;
        }
        // show the current state layout
        showState(currentState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an applied section that is visible is acted on. The other states are left as they
        // are on resume.
        GiftItem lastUnlockedGift = GiftPreferences.loadUnlockedGift(this);
        if (NavUtils.isGiftToday(lastUnlockedGift)
                && appliedSection.getVisibility() == View.VISIBLE) {
            // gift still valid, restart the countdown
            startCountdown();
        } else if (appliedSection.getVisibility() == View.VISIBLE) {
            // gift no longer valid, refresh the state
            refreshState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The delay is the time left until the next local midnight. For example, at 22:30:15.000 it is
     * 5,385,000 ms, and the first tick shows "01:29:45".
     */
    public void startCountdown() {
        try {
            TextView timeView = findViewById(R.id.free_gift_applied_timer);

            // count down to the next midnight
            Calendar cal = Calendar.getInstance();
            long now = cal.getTimeInMillis();
            // Adding a day first and then zeroing the time fields gives the start of tomorrow,
            // even when today is the last day of the year.
            cal.add(Calendar.DAY_OF_YEAR, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            final long delay = cal.getTimeInMillis() - now;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(delay, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours come out whole, and minutes and seconds are what is left after taking
                    // out larger units. For 5,385,000 ms: hours 1, minutes 89 minus 60 = 29,
                    // seconds 5385 minus 5340 = 45.
                    String hms = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    );

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    // At midnight the screen falls back to locked, without calling refreshState
                    // again.
                    showState(1);
                }
            }.start();
        } catch (Exception e) { }

    }
}
