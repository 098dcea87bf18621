package app.navbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.q_2;

import com.google.android.play.core.assetpacks.AssetPackState;

import app.assetpack.AdConfig;
import app.assetpack.PackLocation;
import app.assetpack.PackStateListener;
import app.common.MapCapacity;
import app.freegift.GiftLoadController;
import app.freegift.HexColorList;
import app.gift.GiftItem;
import app.giftoption.GiftChoice;
import app.mapping.NavFeatureMapper;
import app.paths.PackPaths;
import app.tasks.CallbackExecutor;
import app.tasks.CallbackExecutors;
import app.tasks.FailureCallback;
import app.tasks.FailureEntry;
import app.tasks.PendingTask;
import app.transport.NavEnumHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Finds the asset pack for a category, then builds a GiftItem holding a background image, a
 * contrasting text color and an opacity, and posts it to the callback's live data.
 */
public final class BackgroundManager {
    public final AdConfig packManager;
    public final GiftChoice packConfig;
    public final String packName;
    public final BackgroundCallback callback;
    public PackStateListener packListener;

    public final void applyBackground() {
        PackLocation pack = packManager.getPackLocation(packName);
        String folder = null;
        if (pack != null) {
            folder = PackPaths.folderOf(pack.location);
        }
        // Nothing further is done here when the pack is not located. Its state is queried instead,
        // and PackStatusListener may call requestPack() again.
        if (folder == null) {
            List<String> names = Collections.singletonList(packName);
            packManager.getPackStates(names)
                    .addCompletionCallback(new PackStatusListener(this, packName));
        }

        if (folder != null) {
            // Only variant 0 is checked, e.g. folder/nav_bg_<category>_0.jpg. If it is missing,
            // the callback shows an error.
            boolean ok = new File(folder + File.separator + "nav_bg_" + NavEnumHelper.categoryName(packConfig.category).toLowerCase() + "_0.jpg").exists();
            if (ok) {
                GiftItem item;
                boolean today = NavUtils.isGiftToday(((GiftLoadController) this.callback).gift);
                q_2<GiftItem> gift = ((GiftLoadController) this.callback).unlockedGiftLiveData;
                // A gift already stamped with today's date is reposted, so the same background is
                // kept for the rest of the day.
                if (today) {
                    gift.j(((GiftLoadController) this.callback).gift);
                } else {
                    Random random = new Random();
                    item = new GiftItem();
                    // The index lies in [0, variantCount), so variantCount must be positive or
                    // nextInt throws IllegalArgumentException. Only the file for variant 0 was
                    // checked to exist.
                    int index = random.nextInt(packConfig.variantCount);
                    item.category = packConfig.category;
                    item.imagePath = folder + File.separator + "nav_bg_" + NavEnumHelper.categoryName(item.category).toLowerCase() + "_" + index + ".jpg";
                    File image = new File(item.imagePath);
                    List<String> palette = new HexColorList();
                    String path = image.getAbsolutePath();
                    String[] colors = palette.toArray(new String[0]);

                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    long luminanceSum = 0;

                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int pixel = bitmap.getPixel(x, y);
                            int r = Color.red(pixel);
                            int g = Color.green(pixel);
                            int b = Color.blue(pixel);
                            // The weights are the Rec. 601 luma weights, so each pixel adds 0 to
                            // 255; pure white adds 255. The compound assignment narrows the
                            // running total back to long on every step, dropping fractions.
                            luminanceSum += 0.299 * r + 0.587 * g + 0.114 * b;
                        }
                    }

                    // This is integer division before widening to double, so the average is a
                    // whole number from 0 to 255. For example, a 1080x1920 image divides by
                    // 2,073,600.
                    double averageLuminance = luminanceSum / (width * height);
                    String bestColor = colors[0];
                    // Every ratio is at least 1, so the first color always beats 0. The strict >
                    // keeps the earliest of equally good colors. An empty palette makes colors[0]
                    // throw.
                    double bestContrast = 0.0;

                    // pick the palette color with the highest contrast ratio against the average gray
                    for (String color : colors) {
                        int c = Color.parseColor(color);
                        int bgColor = Color.rgb((int) averageLuminance, (int) averageLuminance, (int) averageLuminance);
                        double bgLum = MapCapacity.luminance(bgColor);
                        double colorLum = MapCapacity.luminance(c);
                        // This has the form of the WCAG contrast ratio. For example, luminances
                        // 1.0 and 0.0 give 1.05 / 0.05 = 21.
                        double contrast = (Math.max(bgLum, colorLum) + 0.05) / (Math.min(bgLum, colorLum) + 0.05);
                        if (contrast > bestContrast) {
                            bestContrast = contrast;
                            bestColor = color;
                        }
                    }
                    item.color = bestColor;
                    // Opacity ranges from 0 to 50 inclusive.
                    item.opacity = random.nextInt(51);
                    item.style = packConfig.style;
                    // The date is stamped in todayDate() format, so isGiftToday matches this item
                    // until the day changes.
                    item.date = NavUtils.todayDate();
                    item.index = index;
                    gift.j(item);
                }
            } else {
                ((GiftLoadController) callback).showError();
            }
        }
    }

    public BackgroundManager(AdConfig packManager, BackgroundCallback callback, GiftChoice config) {
        this.packManager = packManager;
        packConfig = config;
        String packName;
        // Indexes 5, 0 and any unlisted index all fall back to the gradient pack.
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


    /**
     * If the pack is not located, this registers a progress listener and starts a fetch; otherwise
     * it applies the background at once.
     */
    public final void requestPack() {
        packListener =
                (AssetPackState state) -> {
                    int percent;
                    BackgroundCallback cb;
                    int status = state.h();
                    // Status 0 is only logged. Status 2 shows progress, 3 shows 100 %, 4 applies
                    // the background, 5 to 7 show an error, and all others are ignored.
                    if (status != 0) {
                        switch (status) {
                            case 2:
                                double progress = state.d();
                                double total = state.i();
                                // Only progress for this manager's pack is shown; states 3 and 4
                                // do not check the pack name.
                                if (packName.equals(state.g())) {
                                    // The int cast truncates, so 999 of 1000 shows 99, not 100.
                                    percent = (int) (progress * 100.0 / total);
                                    cb = callback;
                                    break;
                                }
                                return;
                            case 3:
                                cb = callback;
                                percent = 100;
                                break;
                            case 4:
                                applyBackground();
                                return;
                            case 5:
                            case 6:
                            case 7:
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


        PackLocation pack = packManager.getPackLocation(packName);
        String folder = null;
        if (pack != null) {
            folder = PackPaths.folderOf(pack.location);
        }
        if (folder == null) {
            // The listener is registered before fetch so that state updates from this fetch reach
            // it.
            packManager.registerListener(packListener);
            List<String> names = new ArrayList<>();
            names.add(packName);

            PendingTask fetchTask = packManager.fetch(names);
            FailureCallback onFailure = new FailureCallback() {
                @Override
                public final void onFailure(Exception e) {
                    ((GiftLoadController) callback).showError();
                }
            };
            CallbackExecutor executor = CallbackExecutors.standard;
            FailureEntry entry = new FailureEntry(executor, onFailure);
            // A fetch failure shows the error on the callback, running through
            // CallbackExecutors.standard.
            fetchTask.callbacks.add(entry);
            fetchTask.dispatchCallbacks();
        } else {
            applyBackground();
        }
    }


    public interface BackgroundCallback {
    }
}
