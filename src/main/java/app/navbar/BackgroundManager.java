/*
 * Makes sure the asset pack for a gift category is on the device, then builds that day's
 * navigation-bar background from it. requestPack uses the pack directly if it already has an
 * assets path. Otherwise it registers a state listener and starts a fetch. The listener shows
 * download percent, unregisters itself and builds the background on status 4, and shows an error
 * on statuses 5 to 7. applyBackground either reposts today's stored gift or picks a random image
 * variant and chooses the palette color with the most contrast against it. The callback is cast to
 * GiftLoadController in every use.
 */
package app.navbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import app.freegift.GiftLoadController;
import app.freegift.HexColorList;
import app.gift.GiftItem;
import app.giftchoice.GiftChoice;
import app.mapping.NavFeatureMapper;
import app.transport.NavEnumHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class BackgroundManager {
    public final AssetPackManager packManager;
    public final GiftChoice packConfig;
    public final String packName;
    public final BackgroundCallback callback;
    /**
     * Set by requestPack. The same instance is passed to unregisterListener, which is how the
     * listener removes itself.
     */
    public AssetPackStateUpdateListener packListener;

    /**
     * With no assets path, this only issues a state query, and PackStatusListener may then call
     * requestPack. With a path, it builds or reposts the gift.
     */
    public final void applyBackground() {
        AssetPackLocation pack = packManager.getPackLocation(packName);
        String folder = null;
        if (pack != null) {
            folder = pack.assetsPath();
        }
        if (folder == null) {
            List<String> names = Collections.singletonList(packName);
            packManager.getPackStates(names)
                    .addOnCompleteListener(new PackStatusListener(this, packName));
        }

        if (folder != null) {
            // Variant 0 serves as a probe. If nav_bg_<category>_0.jpg is missing, the pack is
            // treated as unusable and showError is called instead.
            boolean ok = new File(folder + File.separator + "nav_bg_" + NavEnumHelper.categoryName(packConfig.category).toLowerCase() + "_0.jpg").exists();
            if (ok) {
                GiftItem item;
                // A stored gift dated today is posted again unchanged instead of drawing a new
                // random background.
                boolean today = NavUtils.isGiftToday(((GiftLoadController) this.callback).gift);
                MutableLiveData<GiftItem> giftLiveData = ((GiftLoadController) this.callback).unlockedGiftLiveData;
                if (today) {
                    giftLiveData.postValue(((GiftLoadController) this.callback).gift);
                } else {
                    Random random = new Random();
                    item = new GiftItem();
                    // index falls in 0 to variantCount-1. For example, variantCount 5 gives 0 to
                    // 4, so the file could be nav_bg_<category>_3.jpg. nextInt throws
                    // IllegalArgumentException when variantCount is 0 or less.
                    int index = random.nextInt(packConfig.variantCount);
                    item.category = packConfig.category;
                    item.imagePath = folder + File.separator + "nav_bg_" + NavEnumHelper.categoryName(item.category).toLowerCase() + "_" + index + ".jpg";
                    File image = new File(item.imagePath);
                    // The colors from HexColorList are the only candidates, and its first entry is
                    // the starting choice.
                    List<String> palette = new HexColorList();
                    String path = image.getAbsolutePath();
                    String[] colors = palette.toArray(new String[0]);

                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    long luminanceSum = 0;

                    // Every pixel is read with getPixel, so the cost grows with width times
                    // height. Each pixel adds the weighted luma 0.299R + 0.587G + 0.114B, which
                    // lies between 0 and 255. The compound += turns the running total back into a
                    // long each time, dropping any fraction.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int pixel = bitmap.getPixel(x, y);
                            int r = Color.red(pixel);
                            int g = Color.green(pixel);
                            int b = Color.blue(pixel);
                            luminanceSum += 0.299 * r + 0.587 * g + 0.114 * b;
                        }
                    }

                    // This is a long division, so the average is cut to a whole number before it
                    // becomes a double. For example, a sum of 1000 over 3 pixels gives 333.0.
                    double averageLuminance = luminanceSum / (width * height);
                    String bestColor = colors[0];
                    double bestContrast = 0.0;

                    // pick the palette color with the highest contrast ratio against the average gray
                    for (String color : colors) {
                        int c = Color.parseColor(color);
                        // The average becomes a gray with equal R, G and B. For example, 128 gives
                        // rgb(128,128,128). It is the same on every pass.
                        int bgColor = Color.rgb((int) averageLuminance, (int) averageLuminance, (int) averageLuminance);
                        double bgLum = ColorUtils.calculateLuminance(bgColor);
                        double colorLum = ColorUtils.calculateLuminance(c);
                        // The ratio runs from 1 to 21. For a 128 gray with luminance of about
                        // 0.216, white scores 1.05/0.266 ≈ 3.9 and black scores 0.266/0.05 ≈ 5.3,
                        // so black would win.
                        double contrast = (Math.max(bgLum, colorLum) + 0.05) / (Math.min(bgLum, colorLum) + 0.05);
                        // The comparison is strict, so when two colors tie, the earlier one in the
                        // list is kept.
                        if (contrast > bestContrast) {
                            bestContrast = contrast;
                            bestColor = color;
                        }
                    }
                    item.color = bestColor;
                    // opacity is a whole number from 0 to 50 inclusive.
                    item.opacity = random.nextInt(51);
                    item.style = packConfig.style;
                    item.name = packConfig.name;
                    // The date is stored as dd-MM-yyyy, which is the format isGiftToday later
                    // compares against.
                    item.date = NavUtils.todayDate();
                    item.index = index;
                    giftLiveData.postValue(item);
                }
            } else {
                ((GiftLoadController) callback).showError();
            }
        }
    }

    /**
     * The pack is chosen by NavFeatureMapper.categoryIndex. Indices 1 to 4 and 6 to 8 each map to
     * a named pack. Index 5 and any other value fall back to the gradient pack.
     */
    public BackgroundManager(AssetPackManager packManager, BackgroundCallback callback, GiftChoice config) {
        this.packManager = packManager;
        packConfig = config;
        String packName;
        switch (NavFeatureMapper.categoryIndex(config.category)) {
            case 1:
                packName = "art_asset_pack";
                break;
            case 2:
                packName = "fire_asset_pack";
                break;
            case 3:
                packName = "city_asset_pack";
                break;
            case 4:
                packName = "design_asset_pack";
                break;
            case 6:
                packName = "ocean_asset_pack";
                break;
            case 7:
                packName = "space_asset_pack";
                break;
            case 8:
                packName = "nature_asset_pack";
                break;
            default:
                packName = "gradient_asset_pack";
                break;
        }
        this.packName = packName;
        this.callback = callback;
    }


    public final void requestPack() {
        packListener =
                (AssetPackState state) -> {
                    int percent;
                    BackgroundCallback cb;
                    int status = state.status();
                    // Updates for any other pack name return here, before any status handling.
                    if (!packName.equals(state.name())) {
                        return;
                    }
                    // Status 0 only logs and leaves the listener registered.
                    if (status != 0) {
                        switch (status) {
                            case 2:
                                double progress = state.bytesDownloaded();
                                double total = state.totalBytesToDownload();
                                // Only states of this manager's pack get here.
                                if (packName.equals(state.name())) {
                                    // For example, 3,000,000 of 12,000,000 bytes gives (int)(25.0)
                                    // = 25, which is shown as "25 %".
                                    percent = (int) (progress * 100.0 / total);
                                    cb = callback;
                                    break;
                                }
                                return;
                            // Status 3 shows 100 % without reading byte counts.
                            case 3:
                                cb = callback;
                                percent = 100;
                                break;
                            case 4:
                                // The listener unregisters itself before building, so later
                                // updates for this pack cannot call applyBackground again.
                                packManager.unregisterListener(packListener);
                                applyBackground();
                                return;
                            // Statuses 5, 6 and 7 end the wait with an error. Status 8 and any
                            // code not listed, including 1, are ignored and the listener stays
                            // registered.
                            case 5:
                            case 6:
                            case 7:
                                packManager.unregisterListener(packListener);
                                ((GiftLoadController) callback).showError();
                                return;
                            case 8:
                            default:
                                return;
                        }
                    } else {
                        Log.d("NavBarPickerActivity", "Unknown status");
                        return;
                    }
                    ((GiftLoadController) cb).progressText.setText(percent + " %");
                };


        // This is the same location check as in applyBackground: a pack that already has an assets
        // path is used at once.
        AssetPackLocation pack = packManager.getPackLocation(packName);
        String folder = null;
        if (pack != null) {
            folder = pack.assetsPath();
        }
        if (folder == null) {
            // The listener is registered before fetch is called, so state updates caused by this
            // fetch reach it.
            packManager.registerListener(packListener);
            List<String> names = new ArrayList<>();
            names.add(packName);

            Task<AssetPackStates> fetchTask = packManager.fetch(names);
            OnFailureListener onFailure = new OnFailureListener() {
                @Override
                public final void onFailure(Exception e) {
                    ((GiftLoadController) callback).showError();
                }
            };
            // A fetch failure shows the error on the callback.
            fetchTask.addOnFailureListener(onFailure);
        } else {
            // The pack is already on the device, so no listener is registered here.
            applyBackground();
        }
    }


    /**
     * This interface has no members. Every use casts it to GiftLoadController to reach the gift,
     * the live data, the progress text and showError.
     */
    public interface BackgroundCallback {
    }
}
