package y6;

/**
 * One page of the pro features carousel: its image.
 */
public final class ProFeatureItem {
    public final int imageRes;

    public ProFeatureItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
