/*
 * Carries a failure's three values unchanged and turns them into an AdErrorParcel when the failure
 * is reported.
 */
package app.aderror;

import adserror.AdErrorParcel;

/**
 * Code, message and domain of an ad failure.
 */
public final class ErrorDetails {
    public final int code;
    public final String message;
    public final String domain;

    public ErrorDetails(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Builds a new parcel on each call, passing code, message and domain in that order.
     */
    public final AdErrorParcel toReport() {
        return new AdErrorParcel(code, message, domain);
    }
}
