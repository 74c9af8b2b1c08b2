// Stand-in for play-services-wallet (com.google.android.gms.wallet, not served): a readiness
// request parsed from its JSON form.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsReadyToPayRequest {
    private final JSONObject json;

    private IsReadyToPayRequest(JSONObject json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String isReadyToPayRequestJson) {
        try {
            return new IsReadyToPayRequest(new JSONObject(isReadyToPayRequestJson));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
