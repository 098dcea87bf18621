// Stands in for Play Asset Delivery's AssetPackStates, not served.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public class AssetPackStates {
    private final Map<String, AssetPackState> packStates;

    AssetPackStates(Map<String, AssetPackState> packStates) {
        this.packStates = packStates;
    }

    /** The states keyed by pack name. */
    public Map<String, AssetPackState> packStates() {
        return packStates;
    }
}
