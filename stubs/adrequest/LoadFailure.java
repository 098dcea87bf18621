// Stand-in for the Google Mobile Ads LoadAdError (0 internal error, 1 invalid request, 2 network error, 3 no fill).
package adrequest;

public final class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
