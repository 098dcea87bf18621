// Stand-in for the Google Mobile Ads binder side of a UnifiedNativeAdMapper.
package ads.internal.client;

import android.os.IInterface;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

import wrapper.WrappedObject;

public final class UnifiedNativeAdMapperImpl extends UnifiedNativeAdMapperStub {
    public final UnifiedNativeAdMapper mapper;

    public UnifiedNativeAdMapperImpl(UnifiedNativeAdMapper mapper) {
        this.mapper = mapper;
    }

    public List getImages() {
        return mapper.images;
    }

    public IInterface getIcon() {
        return mapper.icon;
    }

    public double getStarRating() {
        return mapper.starRating;
    }

    public IInterface getVideoController() {
        return mapper.videoController;
    }

    public Object getAdChoicesInfo() {
        return mapper.adChoicesInfo;
    }

    public Object getMediaView() {
        return mapper.mediaView;
    }

    public IInterface getAdChoicesContent() {
        return mapper.adChoicesContent;
    }

    public void recordImpression() {
        mapper.impressions++;
    }

    public void handleClick(WrappedObject view) {
        mapper.clicks++;
    }

    /**
     * The clickable and non-clickable views are ignored here; the SDK hands both to the mapper's
     * trackViews along with the tracked view.
     */
    public void trackViews(WrappedObject trackedView, WrappedObject clickableViews, WrappedObject nonClickableViews) {
        mapper.trackedView = trackedView;
    }

    public void untrackView(WrappedObject view) {
        if (mapper.trackedView == view) {
            mapper.trackedView = null;
        }
    }

    public float getMediaContentAspectRatio() {
        return mapper.mediaContentAspectRatio;
    }

    public float getDuration() {
        return mapper.duration;
    }

    public float getCurrentTime() {
        return mapper.currentTime;
    }
}
