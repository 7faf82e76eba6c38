// Stand-in for Play Billing's PurchasesResponseListener: told the purchases the account owns (queryPurchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void handlePurchases(BillingResult billingResult, List<Purchase> purchases);
}
