// Stand-in for the Google Mobile Ads UnifiedNativeAdMapper: the assets of a native ad that an adapter fills in, and what was done with it.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAdMapper {
    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;
    public String store;
    public String price;
    public double starRating;
    public List<Object> images = new ArrayList<>();
    public IInterface icon;
    public IInterface videoController;
    public IInterface adChoicesContent;
    public Object adChoicesInfo;
    public Object mediaView;
    public float mediaContentAspectRatio;
    public float duration;
    public float currentTime;
    public Bundle extras = new Bundle();
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public int impressions;
    public int clicks;
    public Object trackedView;
}
