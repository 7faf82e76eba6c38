// Stand-in for Play Billing's queryPurchasesAsync task (here named m_2): reports the account's purchases.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    private final a_2 client;
    private final PurchasesResponseListener listener;

    public m_2(a_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.handlePurchases(new BillingResult(BillingClient.BillingResponseCode.OK), client.purchases());
        return null;
    }
}
