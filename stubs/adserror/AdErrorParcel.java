// Stand-in for the Google Mobile Ads AdErrorParcel (an ad error sent across a binder).
package adserror;

public final class AdErrorParcel {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
