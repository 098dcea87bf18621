// Stand-in for the Google Mobile Ads AdRequest and its Builder (the request's extras).
package adrequest;

import android.os.Bundle;

public final class RequestOptions {
    public final Bundle payload;

    public RequestOptions(Builder builder) {
        this.payload = new Bundle(builder.extras);
    }

    public static final class Builder {
        public final Bundle extras = new Bundle();
    }
}
