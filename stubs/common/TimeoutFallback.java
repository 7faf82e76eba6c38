// Stand-in for Play Billing's timeout answer of queryPurchasesAsync: reports a timeout and no purchases.
package common;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.S_2;

public final class TimeoutFallback implements Runnable {
    private final PurchasesResponseListener listener;

    public TimeoutFallback(int mode, Object client, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handlePurchases(new BillingResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT), S_2.e);
    }
}
