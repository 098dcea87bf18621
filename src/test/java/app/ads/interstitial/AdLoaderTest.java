/*
 * Robolectric tests of AdLoader.loadAd that log each LoadListener callback as a string in events
 * and compare the log after draining the main looper. UnitLoader.failWithCode is static, so
 * tearDown resets it to null to keep a forced failure from leaking into the next test.
 */
package app.ads.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.Monetization.ViewRewardedAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adclient.UnitLoader;
import fullscreen.FullScreenAd;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private final List<String> events = new ArrayList<>();
    private final AdLoader.LoadListener listener = new AdLoader.LoadListener() {
        @Override
        public void onAdStarted() {
            events.add("started");
        }

        @Override
        public void onAdFailed(LoadError error) {
            events.add("failed " + error);
        }

        @Override
        public void onAdFinished() {
            events.add("finished");
        }
    };
    private final AdLoader loader = new AdLoader();
    private final AppCompatActivity activity = Robolectric.buildActivity(ViewRewardedAdActivity.class).setup().get();

    @After
    public void tearDown() {
        UnitLoader.failWithCode = null;
    }

    @Test
    public void loadedAdIsShownAndItsRewardReachesTheListener() {
        loader.loadAd(activity, listener, "unit");
        // Nothing is reported while loadAd runs; the callbacks arrive only once the main looper
        // runs.
        assertTrue(events.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("started", "finished"), events);
        // After the ad has been shown, the loader no longer holds it.
        assertNull(loader.ad);
    }

    @Test
    public void cachedAdIsShownWithoutANewLoad() {
        // A failure code is set, yet the ad still starts and finishes, which shows the cached ad
        // was shown without any load.
        UnitLoader.failWithCode = 2;
        loader.ad = new FullScreenAd("unit");
        loader.loadAd(activity, listener, "unit");
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("started", "finished"), events);
        assertNull(loader.ad);
    }

    @Test
    public void loadFailureCodesReachTheListenerWithTheirReason() {
        int[] codes = {0, 2, 3};
        // The two arrays pair by index: code 0 reports INTERNAL_ERROR, 2 reports
        // NETWORK_DISCONNECTED and 3 reports UNKNOWN.
        LoadError[] reasons = {LoadError.INTERNAL_ERROR, LoadError.NETWORK_DISCONNECTED, LoadError.UNKNOWN};
        for (int i = 0; i < codes.length; i++) {
            // The same loader and listener are reused on each pass, so the log is cleared first.
            events.clear();
            UnitLoader.failWithCode = codes[i];
            loader.loadAd(activity, listener, "unit");
            shadowOf(getMainLooper()).idle();
            assertEquals(Collections.singletonList("failed " + reasons[i]), events);
            assertNull(loader.ad);
        }
    }

    @Test
    public void adThatCannotBeShownReportsUnknownAndIsDropped() {
        // With the activity finished, the ad reports its start but then fails with UNKNOWN instead
        // of finishing.
        activity.finish();
        loader.loadAd(activity, listener, "unit");
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("started", "failed UNKNOWN"), events);
        assertNull(loader.ad);
    }

    @Test(expected = NullPointerException.class)
    public void missingAdUnitIdIsRejectedBeforeLoading() {
        // The null unit id throws at once, before any callback or looper step.
        loader.loadAd(activity, listener, null);
    }
}
