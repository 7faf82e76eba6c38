// Stand-in for Play Billing's internal table of ready-made BillingResults (here named A_2): k when the
// client is not connected, f for a call the developer got wrong (e.g. no product type).
package com.android.billingclient.api;

public final class A_2 {
    public static final BillingResult k = new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
    public static final BillingResult f = new BillingResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR);
}
