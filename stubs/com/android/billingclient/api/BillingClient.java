// Stand-in for Play Billing's BillingClient: the response codes the app compares against, and the Play
// account of each application, shared by all its clients. An account owns no purchase: the app is unpaid.
// Only a test may give it one, through completePurchaseForTest; nothing in the app calls that.
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
    }

    // Keyed by the application, so a purchase lives as long as the application that made it.
    private static final WeakHashMap<Context, ArrayList<Purchase>> accounts = new WeakHashMap<>();

    static synchronized ArrayList<Purchase> account(Context context) {
        Context application = context.getApplicationContext();
        ArrayList<Purchase> purchases = accounts.get(application);
        if (purchases == null) {
            purchases = new ArrayList<>();
            accounts.put(application, purchases);
        }
        return purchases;
    }

    /**
     * Test hook: the application's Play account completes a purchase of productId now, not yet
     * acknowledged. From then on the account reports it to queryPurchases and to a purchase flow for
     * that product, and the app's own code acknowledges and records it.
     */
    public static void completePurchaseForTest(Context context, String productId) {
        long now = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("purchaseTime", now);
            json.put("purchaseToken", "test-" + productId + "-" + now);
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        account(context).add(new Purchase(json));
    }
}
