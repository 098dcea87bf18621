package app.mapping;

/**
 * Maps background categories (NavEnumHelper values, NONE=1, ART=2 ... NATURE=9) to their asset
 * pack index and image count, and feature types to the screen they open.
 */
public final class NavFeatureMapper {

    /**
     * Images in each category's asset pack, ART (2) to NATURE (9). Pack nav_bg_<category>_<n>.jpg
     * holds every n below its count; the category list and the gift choices both read it here.
     */
    private static final int[] IMAGE_COUNTS = {4, 3, 3, 4, 5, 3, 3, 4};

    /**
     * The pack switch index: ART gives 1 (art) ... NATURE gives 8 (nature); NONE gives 0, which
     * falls back to the gradient pack.
     */
    public static int categoryIndex(int category) {
        return category - 1;
    }

    /**
     * Feature types 1 to 4 open colours, icon styles, advanced settings and backgrounds; any
     * other type gives 0, which opens nothing.
     */
    public static int ordinalOf(int featureType) {
        return featureType >= 1 && featureType <= 4 ? featureType : 0;
    }

    /** The number of backgrounds in the category's pack; 0 for NONE or an unknown value. */
    public static int imageCount(int category) {
        return category >= 2 && category <= 9 ? IMAGE_COUNTS[category - 2] : 0;
    }
}
