/*
 * Robolectric tests of three activity-result contracts: requesting permissions, starting an
 * activity and starting an IntentSender. Each test checks the launch Intent a contract builds and
 * the value it parses from a returned Intent and result code. For the permission contract,
 * getSynchronousResult answers without launching only when nothing needs asking, and returns null
 * otherwise.
 */
package app.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultContractsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private final RequestMultiplePermissionsContract permissions = new RequestMultiplePermissionsContract();

    @Test
    public void permissionRequestIsAnsweredAtOnceOnlyWhenEmptyOrAllGranted() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // An empty request is answered at once with an empty map.
        assertEquals(Collections.emptyMap(), permissions.getSynchronousResult(activity, new String[0]).value);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Only CAMERA is granted, so the request needs the system prompt and there is no
        // synchronous answer.
        assertNull(permissions.getSynchronousResult(activity, new String[]{CAMERA, AUDIO}));
        // The repeated CAMERA name collapses into a single map entry.
        Map<?, ?> granted = (Map<?, ?>) permissions.getSynchronousResult(activity, new String[]{CAMERA, CAMERA}).value;
        assertEquals(Collections.singletonMap(CAMERA, true), granted);

        Intent request = permissions.createIntent(activity, new String[]{AUDIO});
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Arrays.asList(AUDIO), Arrays.asList(
                request.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")));
    }

    @Test
    public void permissionResultPairsNamesWithGrantsInOrder() {
        // Pairing skips the null name without using a grant. CAMERA takes 0 and maps to true,
        // AUDIO takes -1 and maps to false, and "x" is dropped once the grants run out; keys keep
        // their request order.
        Intent answer = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{CAMERA, null, AUDIO, "x"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map<?, ?> result = (Map<?, ?>) permissions.parseResult(answer, Activity.RESULT_OK);
        assertEquals(Arrays.asList(CAMERA, AUDIO), Arrays.asList(result.keySet().toArray()));
        assertEquals(Arrays.asList(true, false), Arrays.asList(result.values().toArray()));

        // A cancelled result, a null Intent or an Intent without the extras each give an empty
        // map.
        assertEquals(Collections.emptyMap(), permissions.parseResult(answer, Activity.RESULT_CANCELED));
        assertEquals(Collections.emptyMap(), permissions.parseResult(null, Activity.RESULT_OK));
        assertEquals(Collections.emptyMap(), permissions.parseResult(new Intent(), Activity.RESULT_OK));
    }

    @Test
    public void startForResultWrapsTheAnswerAndSendsTheRequest() {
        Intent data = new Intent("done");
        // The data and the result code, 7 here, pass through unchanged.
        ActivityResult result = (ActivityResult) new StartActivityContract().parseResult(data, 7);
        assertSame(data, result.getData());
        assertEquals(7, result.getResultCode());
        Intent launch = new Intent("go");
        // The launch Intent is returned as given, and the context may be null.
        assertSame(launch, new StartActivityContract().createIntent(null, launch));

        // Recent Android versions reject a PendingIntent created without a mutability flag.
        IntentSender sender = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, data,
                PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).setFillInIntent(data).build();
        Intent send = new StartIntentSenderContract().createIntent(null, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", send.getAction());
        // The request travels as a Parcelable extra under the AndroidX key; the same instance
        // comes back because the Intent was never parcelled.
        assertSame(request, send.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"));

        ActivityResult none = (ActivityResult) new StartIntentSenderContract().parseResult(null, Activity.RESULT_CANCELED);
        assertNull(none.getData());
        assertEquals(Activity.RESULT_CANCELED, none.getResultCode());
    }
}
