// Stand-in for Play Billing's BillingResult (here named d_2): the response code in a (BillingClient.BillingResponseCode).
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
