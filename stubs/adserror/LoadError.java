// Stand-in for the Google Mobile Ads AdError (code, message and domain of a failure).
package adserror;

public final class LoadError {
    public final int code;
    public final String message;
    public final String domain;

    public LoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdErrorParcel toInternalError() {
        return new AdErrorParcel(code, message, domain);
    }
}
