package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

/**
 * One page of the pro features carousel: its image.
 */
public final class ProFeatureItem {
    public final int imageRes;

    public ProFeatureItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
