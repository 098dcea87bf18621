package navfeatures;

/**
 * One row of the customisation list: its title, its picture and the feature type that
 * NavFeatureMapper.ordinalOf turns into the screen a tap opens.
 */
public final class FeatureItem {
    public final int titleRes;
    public final int iconRes;
    public final int featureType;

    public FeatureItem(int titleRes, int iconRes, int featureType) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.featureType = featureType;
    }
}
