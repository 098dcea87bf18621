// Stands in for Play Asset Delivery's AssetPackState, not served.
package com.google.android.play.core.assetpacks;

/**
 * One pack's state. Status codes are AssetPackStatus values: 1 PENDING, 2 DOWNLOADING,
 * 4 COMPLETED, 5 FAILED, 8 NOT_INSTALLED are the ones the stand-in reports.
 */
public class AssetPackState {
    private final String name;
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    AssetPackState(String name, int status, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
