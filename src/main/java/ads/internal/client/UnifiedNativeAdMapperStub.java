/*
 * Serves the remote native ad mapper interface by dispatching each Binder code to
 * UnifiedNativeAdMapperImpl, which this is cast to before its fields are read or its methods
 * called. Text codes set a string and break to a shared tail that writes it. Every other handled
 * code writes its own reply and returns at once. Codes outside 2 to 25 fall to default and return
 * false, so the transaction is reported as not handled.
 */
package ads.internal.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

import wrapper.WrappedObject;

public abstract class UnifiedNativeAdMapperStub extends BinderStub {
    @Override
    public final boolean handleTransaction(int what, Parcel data, Parcel reply) {
        IInterface iInterface;
        String text;
        // Each reply writes writeNoException before its value, so the caller reads the exception
        // status first.
        switch (what) {
            case 2:
                // Codes 2, 4, 6, 7, 9 and 10 only pick a mapper field and break; a null field is
                // written as a null string by the tail.
                text = ((UnifiedNativeAdMapperImpl) this).mapper.headline;
                break;
            case 3:
                List images = ((UnifiedNativeAdMapperImpl) this).getImages();
                reply.writeNoException();
                // The images go through Parcel.writeList, so the caller must read them back as a
                // list.
                reply.writeList(images);
                return true;
            case 4:
                text = ((UnifiedNativeAdMapperImpl) this).mapper.body;
                break;
            case 5:
                iInterface = ((UnifiedNativeAdMapperImpl) this).getIcon();
                reply.writeNoException();
                // A null icon is sent as a null interface through the same helper.
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 6:
                text = ((UnifiedNativeAdMapperImpl) this).mapper.callToAction;
                break;
            case 7:
                text = ((UnifiedNativeAdMapperImpl) this).mapper.advertiser;
                break;
            case 8:
                // The rating is sent as a double, so the caller must read a double.
                double starRating = ((UnifiedNativeAdMapperImpl) this).getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                text = ((UnifiedNativeAdMapperImpl) this).mapper.store;
                break;
            case 10:
                text = ((UnifiedNativeAdMapperImpl) this).mapper.price;
                break;
            case 11:
                iInterface = ((UnifiedNativeAdMapperImpl) this).getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 12:
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 13:
                ((UnifiedNativeAdMapperImpl) this).getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 14:
                ((UnifiedNativeAdMapperImpl) this).getMediaView();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                return true;
            case 15:
                iInterface = ((UnifiedNativeAdMapperImpl) this).getAdChoicesContent();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, iInterface);
                return true;
            case 16:
                // The extras Bundle is written through ParcelUtils.writeBundle rather than Parcel
                // directly.
                Bundle extras = ((UnifiedNativeAdMapperImpl) this).mapper.extras;
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, extras);
                return true;
            case 17:
                boolean overridesImpressionRecording = ((UnifiedNativeAdMapperImpl) this).mapper.overrideImpressionRecording;
                reply.writeNoException();
                // Booleans go out as an int, 1 for true and 0 for false, so the caller must read
                // an int. For example, a true override becomes 1.
                reply.writeInt(overridesImpressionRecording ? 1 : 0);
                return true;
            case 18:
                boolean overridesClickHandling = ((UnifiedNativeAdMapperImpl) this).mapper.overrideClickHandling;
                reply.writeNoException();
                reply.writeInt(overridesClickHandling ? 1 : 0);
                return true;
            case 19:
                ((UnifiedNativeAdMapperImpl) this).recordImpression();
                reply.writeNoException();
                return true;
            case 20:
                // View arguments arrive as strong binders converted with
                // WrappedObject.Stub.asInterface. enforceNoDataAvail runs after every argument is
                // read and before the subclass sees them.
                WrappedObject clickedView = WrappedObject.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                ((UnifiedNativeAdMapperImpl) this).handleClick(clickedView);
                reply.writeNoException();
                return true;
            case 21:
                WrappedObject trackedView = WrappedObject.Stub.asInterface(data.readStrongBinder());
                WrappedObject clickableViews = WrappedObject.Stub.asInterface(data.readStrongBinder());
                // The three binders are read as tracked, clickable, then non-clickable, and this
                // order must match the order the sender wrote them.
                WrappedObject nonClickableViews = WrappedObject.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                ((UnifiedNativeAdMapperImpl) this).trackViews(trackedView, clickableViews, nonClickableViews);
                reply.writeNoException();
                return true;
            case 22:
                WrappedObject untrackedView = WrappedObject.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                ((UnifiedNativeAdMapperImpl) this).untrackView(untrackedView);
                reply.writeNoException();
                return true;
            case 23:
                ((UnifiedNativeAdMapperImpl) this).getMediaContentAspectRatio();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 24:
                ((UnifiedNativeAdMapperImpl) this).getDuration();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 25:
                ((UnifiedNativeAdMapperImpl) this).getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            default:
                return false;
        }
        // Reached only from the text cases, which share this reply.
        reply.writeNoException();
        reply.writeString(text);
        return true;
    }

    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }
}
