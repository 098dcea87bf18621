// Stands in for Play Asset Delivery's AssetPackLocation, not served.
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String assetsPath;

    AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    /** The folder that holds the fetched pack's files. */
    public String assetsPath() {
        return assetsPath;
    }
}
