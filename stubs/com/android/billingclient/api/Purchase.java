// Stand-in for Google Play Billing's Purchase, read from the purchase's JSON (the library is not served).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {

    public final String a;
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.a = json;
        this.c = new JSONObject(json);
    }
}
