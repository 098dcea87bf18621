/*
 * Drives the free-gift screen through its four sections (locked, fetching, unlocked and applied)
 * under Robolectric. State is seeded through the SMART_NAVIGATION preferences, and the main looper
 * is idled after each step so posted work lands before the assertions. Ad loading and the
 * asset-pack source are controlled by process-wide static state (AdLoader.instance,
 * UnitLoader.failWithCode and the SOURCE_PROPERTY system property), so @Before and @After reset
 * them between tests. A saved gift is Gson JSON under UNLOCKED_GIFT_PREF. Applying it is expected
 * to start a service command, record NAVBAR_BG_ID and GIFT_OF_THE_DAY, and show the applied
 * section, whose countdown runs to local midnight.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.gson.Gson;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import adclient.UnitLoader;
import app.ads.interstitial.AdLoader;
import app.freegift.GiftLoadController;
import app.gift.GiftItem;
import app.giftchoice.GiftChoice;
import app.navbar.BackgroundManager;
import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

/**
 * The FileImageDecoder shadow applies to every test in this class, so images the screen sets by
 * URI can be decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FreeGiftActivityTest.FileImageDecoder.class)
public class FreeGiftActivityTest {

    /** Robolectric's legacy decoder lacks the API 31+ file-descriptor entry that ImageView.setImageURI uses. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Wraps the descriptor in a stream and reuses the stream overload with an 8192-byte
         * buffer. The length argument is ignored, so decoding reads from the descriptor's current
         * position to its end.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the activity reads. Each write uses commit(), so it is in
     * place before start() builds the screen.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);

    @Before
    public void resetAds() {
        // Dropping the singleton makes each test build a new ad loader, so an ad loaded or failed
        // in one test cannot carry into the next.
        AdLoader.instance = null;
        // With null, ads are expected to load. Tests set a code to make the next ad load fail with
        // that code.
        UnitLoader.failWithCode = null;
    }

    @After
    public void resetPacks() {
        // A test that points packs at a missing directory would otherwise make pack fetches in
        // every later test fail.
        System.clearProperty(AssetPackManager.SOURCE_PROPERTY);
    }

    private FreeGiftActivity start() {
        // setup() runs create, start and resume. The idle that follows lets observers and posted
        // work settle, so the section shown afterwards is the settled one.
        ActivityController<FreeGiftActivity> controller = Robolectric.buildActivity(FreeGiftActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(FreeGiftActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns 1 to 4 for locked, fetching, unlocked or applied, or 0 if none is visible, and fails
     * if two are visible. For example, only unlockedSection visible gives i = 2, so the result is
     * 3.
     */
    private static int shown(FreeGiftActivity activity) {
        View[] sections = {activity.lockedSection, activity.fetchingSection, activity.unlockedSection, activity.appliedSection};
        int state = 0;
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].getVisibility() == View.VISIBLE) {
                assertEquals("only one section shows", 0, state);
                state = i + 1;
            }
        }
        return state;
    }

    /**
     * Writes a gift dated today straight into preferences as JSON, so a test can begin on the
     * unlocked section without playing an ad or fetching a pack.
     */
    private void saveGift(String color, int style) {
        GiftItem gift = new GiftItem();
        gift.category = 2;
        gift.imagePath = "/packs/nav_bg_art_1.jpg";
        gift.color = color;
        gift.style = style;
        gift.date = NavUtils.todayDate();
        gift.index = 1;
        gift.name = R.string.gift_theme_art;
        prefs.edit().putString("UNLOCKED_GIFT_PREF", new Gson().toJson(gift)).commit();
    }

    @Test
    public void lockedWithoutSavedGift_laterClosesAndGoProOpensUpgrade() {
        FreeGiftActivity activity = start();
        // Empty preferences mean no saved gift and no GIFT_OF_THE_DAY, so the locked section shows
        // with its Go Pro button.
        assertEquals(1, shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.free_gift_locked_gopro).getVisibility());

        click(activity, R.id.free_gift_locked_gopro);
        assertEquals(GoProActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.free_gift_locked_later_cta);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockPlaysAdThenFetchesPackAndPreviewsTheSavedGift() {
        // With the back button on the right, the preview row is expected to start with recent and
        // have back at index 2.
        prefs.edit().putString("BACK_BUTTON_PREFERENCE", "RIGHT").commit();
        FreeGiftActivity activity = start();
        // With no forced failure, the ad completes and the pack fetch finishes during the idle, so
        // the screen lands on the unlocked section.
        click(activity, R.id.free_gift_unlock_now_cta);

        assertEquals(3, shown(activity));
        GiftItem gift = GiftPreferences.loadUnlockedGift(activity);
        assertNotNull(gift);
        assertEquals(NavUtils.todayDate(), gift.date);
        assertTrue(new File(gift.imagePath).isFile());
        // The image name carries the gift's index, so index 1 must end in _1.jpg. This ties the
        // picked art to the index saved with it.
        assertTrue(gift.imagePath.endsWith("_" + gift.index + ".jpg"));
        assertTrue(gift.category >= 2 && gift.category <= 9);
        // The icon colour is always one of two contrast colours, chosen from the image (see the
        // contrast test below).
        assertTrue("#FFFFFF".equals(gift.color) || "#000000".equals(gift.color));
        assertEquals(app.getString(gift.name),
                ((TextView) activity.findViewById(R.id.free_gift_unlocked_theme_name)).getText().toString());
        LinearLayout icons = activity.findViewById(R.id.free_gift_unlocked_icon_container);
        assertEquals(R.id.free_gift_recent, icons.getChildAt(0).getId());
        assertEquals(R.id.free_gift_back, icons.getChildAt(2).getId());
    }

    @Test
    public void adFailure_networkAndFirstInternalErrorShowDialog_laterInternalErrorMovesOn() {
        FreeGiftActivity activity = start();
        View unlock = activity.findViewById(R.id.free_gift_unlock_now_cta);

        // Code 2 is expected to show the plain error dialog and keep the unlock button enabled for
        // another try.
        UnitLoader.failWithCode = 2;
        click(activity, R.id.free_gift_unlock_now_cta);
        assertNetworkDialog();
        assertTrue(unlock.isEnabled());

        // The first failure with code 0 shows the dialog and stays locked.
        UnitLoader.failWithCode = 0;
        click(activity, R.id.free_gift_unlock_now_cta);
        assertNetworkDialog();
        assertEquals(1, shown(activity));

        // failWithCode is still 0. This repeat failure is expected to move on to fetching instead
        // of stopping again.
        click(activity, R.id.free_gift_unlock_now_cta);
        assertEquals("moved on to fetching, which shows the gift", 3, shown(activity));
    }

    private static void assertNetworkDialog() {
        // The error dialog must be a plain Dialog, not a ProgressDialog. Dismissing it lets the
        // next check find a newly shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }

    @Test
    public void failedPackShowsErrorAndRetryLoadsAgain() {
        prefs.edit().putBoolean("RATING_STEP2_SUCCESS", true).commit();
        // Points the pack source at a directory that does not exist, so the fetch fails and the
        // screen stays on fetching with its error area visible.
        System.setProperty(AssetPackManager.SOURCE_PROPERTY, new File(app.getCacheDir(), "none").getPath());
        FreeGiftActivity activity = start();
        click(activity, R.id.free_gift_unlock_now_cta);

        assertEquals(2, shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fetching_error_section).getVisibility());

        // Clearing the property restores the default source, so the retry reaches the unlocked
        // section.
        System.clearProperty(AssetPackManager.SOURCE_PROPERTY);
        click(activity, R.id.gift_unlocked_asset_failed_retry);
        assertEquals(3, shown(activity));
    }

    @Test
    public void applySendsOnlyChangedPartsAndRecordsToday() {
        // Style 7 equals the current NAVBAR_ICON_ID, so the icon style is unchanged. Once the
        // colour is unchecked, only the background is left to send.
        saveGift("#000000", 7);
        prefs.edit().putInt("NAVBAR_ICON_ID", 7).commit();
        FreeGiftActivity activity = start();
        assertEquals(3, shown(activity));

        ImageView back = activity.findViewById(R.id.free_gift_back);
        // While the colour checkbox is checked, the preview tints icons with the gift's colour.
        // Unchecking it shows white, removing the tint from what gets applied.
        assertEquals(Color.BLACK, ImageViewCompat.getImageTintList(back).getDefaultColor());
        ((CheckBox) activity.findViewById(R.id.apply_icon_color_checkbox)).setChecked(false);
        assertEquals(Color.WHITE, ImageViewCompat.getImageTintList(back).getDefaultColor());

        // Drains the services started during setup, so the next read sees only what the apply
        // click starts.
        while (shadowOf(app).getNextStartedService() != null) { }
        click(activity, R.id.apply_gift);
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("REQUEST_CHANGE_NAV_BG", sent.getStringExtra("QUICK_BUTTONS_REQUEST"));
        assertEquals("/packs/nav_bg_art_1.jpg", sent.getStringExtra("path"));
        // A second command would mean the unchanged style or the unchecked colour was also sent.
        assertNull(shadowOf(app).getNextStartedService());
        // The background id takes the gift's index, 1.
        assertEquals(1, prefs.getInt("NAVBAR_BG_ID", -1));
        assertEquals(NavUtils.todayDate(), prefs.getString("GIFT_OF_THE_DAY", null));
        assertEquals(4, shown(activity));
    }

    @Test
    public void appliedToday_countsDownToMidnightThenLocks() {
        prefs.edit().putString("GIFT_OF_THE_DAY", NavUtils.todayDate()).commit();
        // Captured before the activity starts, so the screen's own clock is at or after this one
        // and its remaining time can only be equal or smaller.
        Calendar midnight = Calendar.getInstance();
        long now = midnight.getTimeInMillis();
        FreeGiftActivity activity = start();
        assertEquals(4, shown(activity));

        String[] hms = ((TextView) activity.findViewById(R.id.free_gift_applied_timer)).getText().toString().split(":");
        // Converts H:M:S to seconds. For example, 05:30:15 gives 5*3600 + 30*60 + 15 = 19815.
        long shownSeconds = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertTrue(Integer.parseInt(hms[1]) < 60 && Integer.parseInt(hms[2]) < 60);
        long untilMidnight = (midnight.getTimeInMillis() - now) / 1000;
        // Allows under 60 seconds of drift below the exact time to midnight. Showing more than
        // that time would fail.
        assertTrue(shownSeconds <= untilMidnight && shownSeconds > untilMidnight - 60);

        // Calling onFinish directly simulates the timer reaching midnight, after which the screen
        // must return to locked.
        activity.countDownTimer.onFinish();
        assertEquals(1, shown(activity));
    }

    @Test
    public void countdownStopsWhenTheScreenCloses() {
        prefs.edit().putString("GIFT_OF_THE_DAY", NavUtils.todayDate()).commit();
        ActivityController<FreeGiftActivity> controller = Robolectric.buildActivity(FreeGiftActivity.class).setup();
        // Destroying the screen should cancel the countdown. Idling 25 hours runs anything still
        // posted, and the locked section staying gone shows that onFinish never fired.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        assertEquals(View.GONE, controller.get().lockedSection.getVisibility());
    }

    @Test
    public void notificationRow_asksOnceThenCountsDenial_doneCloses() {
        prefs.edit().putString("GIFT_OF_THE_DAY", NavUtils.todayDate()).commit();
        FreeGiftActivity activity = start();
        View row = activity.findViewById(R.id.free_gift_applied_notify);
        assertEquals(View.VISIBLE, row.getVisibility());

        click(activity, R.id.free_gift_applied_notify);
        // 104 is the request code the screen uses for the notification permission, so the result
        // below is delivered with that code.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A denial must hide the row and raise NOTIFICATION_PERMISSION_DENIED_PREF from 0 to 1.
        activity.onRequestPermissionsResult(104, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(1, prefs.getInt("NOTIFICATION_PERMISSION_DENIED_PREF", 0));

        click(activity, R.id.gift_applied_done);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contrastColourIsBlackOnLightAndWhiteOnDarkBackgrounds() throws Exception {
        System.setProperty(AssetPackManager.SOURCE_PROPERTY, new File(app.getCacheDir(), "none").getPath());
        FreeGiftActivity activity = start();
        // A separate controller is built on the live activity. The idle lets it finish its own
        // setup before packs are requested.
        GiftLoadController loader = new GiftLoadController(activity, null, activity);
        idle();
        // Creates the pack directory that pickColour writes its image into.
        new File(app.getFilesDir(), "assetpacks/art_asset_pack").mkdirs();
        // A light fill of (230, 230, 200) must get black icons, and a dark fill of (40, 20, 60)
        // must get white ones.
        assertEquals("#000000", pickColour(loader, Color.rgb(230, 230, 200)));
        assertEquals("#FFFFFF", pickColour(loader, Color.rgb(40, 20, 60)));
    }

    /**
     * Saves an 8x8 single-colour JPEG as art image 0, requests the art pack through
     * BackgroundManager, and returns the colour the controller chose. Quality 100 keeps the
     * decoded colour close to the fill.
     */
    private String pickColour(GiftLoadController loader, int fill) throws Exception {
        AssetPackManager manager = AssetPackManagerFactory.getInstance(app);
        File pack = new File(app.getFilesDir(), "assetpacks/art_asset_pack");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(fill);
        try (FileOutputStream out = new FileOutputStream(new File(pack, "nav_bg_art_0.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        new BackgroundManager(manager, loader, new GiftChoice(2, 1, 7, R.string.gift_theme_art)).requestPack();
        idle();
        // Read only after idle, so any main-thread work from the pack request has updated the
        // LiveData.
        return loader.unlockedGiftLiveData.getValue().color;
    }
}
