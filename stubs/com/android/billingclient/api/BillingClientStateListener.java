// Stand-in for Play Billing's BillingClientStateListener: told the result of startConnection (e).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
