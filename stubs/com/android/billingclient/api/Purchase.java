// Stand-in for Play Billing's Purchase: the purchase's JSON in c (productId, purchaseTime, purchaseToken,
// purchaseState 0 = purchased, acknowledged), as the app reads it.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }
}
