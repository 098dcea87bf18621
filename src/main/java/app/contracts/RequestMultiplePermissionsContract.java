/*
 * Turns an array of permission names into a permission-request intent and reads the reply back as
 * a map from each name to a granted flag. getSynchronousResult answers without a launch when the
 * input is empty or every permission is already held. Otherwise it returns null, so the intent
 * from createIntent has to be launched and parseResult reads the reply. Both map-building paths
 * keep the order of the names they are given.
 */
package app.contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests several permissions and maps each permission name to whether it was granted.
 */
public final class RequestMultiplePermissionsContract extends ResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(ComponentActivity context, Object rawInput) {
        String[] input = (String[]) rawInput;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final SynchronousResult getSynchronousResult(ComponentActivity context, Object rawInput) {
        String[] input = (String[]) rawInput;
        // An empty request is answered at once with an empty map, so no request is made for
        // nothing.
        if (input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }

        boolean allGranted = true;
        for (String p : input) {
            // The && short-circuits, so after the first denied permission checkSelfPermission is
            // not called for the rest and the flag stays false.
            allGranted = allGranted
                    && ContextCompat.checkSelfPermission(context, p)
                    == PackageManager.PERMISSION_GRANTED;
        }

        // Nothing needs to be asked when every permission is already granted
        if (allGranted) {
            // Sizes the map so every entry fits under the 0.75 load factor, with a floor of 16: 2
            // names give 3, which is raised to 16, and 30 names give 30 / 0.75 + 1 = 41.
            int capacity = input.length < 3 ? input.length + 1 : (int) (input.length / 0.75f + 1.0f);
            Map<String, Boolean> permissionMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String p : input) {
                permissionMap.put(p, true);
            }
            return new SynchronousResult<>(permissionMap);
        }

        // Null tells the caller that at least one permission is missing and the request intent
        // must be launched.
        return null;
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        // A cancelled or failed request yields an empty map rather than null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        List<Boolean> grantState = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            grantState.add(result == PackageManager.PERMISSION_GRANTED);
        }

        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (permission != null) {
                permissionList.add(permission);
            }
        }
        // Pair permission names with grant states up to the shorter of the two lists
        Iterator<String> p = permissionList.iterator();
        Iterator<Boolean> g = grantState.iterator();
        List<Map.Entry<String, Boolean>> pairList = new ArrayList<>(
                Math.min(permissionList.size(), grantState.size()));
        // Three names with two results give two entries; the extra items on the longer side are
        // dropped.
        while (p.hasNext() && g.hasNext()) {
            pairList.add(new AbstractMap.SimpleEntry<>(p.next(), g.next()));
        }

        Map<String, Boolean> result = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> pair : pairList) {
            // A repeated name keeps its first position in the map but takes the grant state of its
            // last occurrence.
            result.put(pair.getKey(), pair.getValue());
        }
        return result;
    }

}
