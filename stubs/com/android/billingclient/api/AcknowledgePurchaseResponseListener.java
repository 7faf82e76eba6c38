// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told the result of acknowledging a purchase (a).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledged(BillingResult billingResult);
}
