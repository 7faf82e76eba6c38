/*
 * Handles billing results for SubscriptionActivity. onPurchasesUpdated queries purchases again
 * after a success or a cancel. handlePurchases walks the returned purchases and sends each
 * unacknowledged, non-pending one to the billing client for acknowledgement, with a
 * PurchaseAcknowledger in mode 0 as the listener. It passes every other purchase straight to
 * activity.acknowledgedPurchase on the UI thread. resetAndRefresh drops pending offers and reloads
 * the subscription list after one second.
 */
package app.adapters;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import rov.main.main.SubscriptionActivity;

/**
 * Billing callbacks for SubscriptionActivity.
 */
public final class PurchaseCallbacks implements PurchasesUpdatedListener, PurchasesResponseListener {

    public final SubscriptionActivity activity;

    public PurchaseCallbacks(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void resetAndRefresh(ArrayList<ProductDetails> queryProductDetailsResultList) {
        activity.pendingOffers.clear();
        int delayMillis = 1000;
        // pendingOffers is cleared at once, before the delayed reload, so it stays empty during
        // that second.
        activity.handler.postDelayed(() -> {
            activity.loadAllSubscriptions(queryProductDetailsResultList);
        }, delayMillis);
    }

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // A success with a null list falls through to the generic error message.
        if (billingResult.a == BillingClient.BillingResponseCode.OK && list != null) {
            activity.queryPurchases();
        } else if (billingResult.a == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            activity.showMessage("User canceled the purchase");

            // The three plan buttons are shown again so the user can pick a plan.
            activity.dailyButton.setVisibility(View.VISIBLE);
            activity.weeklyButton.setVisibility(View.VISIBLE);
            activity.monthlyButton.setVisibility(View.VISIBLE);
            activity.queryPurchases();
        } else {
            // Handle any other error codes.
            activity.showMessage("Purchase: Error Code: " + billingResult.a);
        }
    }

    public void handlePurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                // raw purchase state 4 marks a pending purchase
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                boolean isAcknowledged = purchase.c.optBoolean("acknowledged",true);
                if (purchaseState != 4 && !isAcknowledged) {
                    // Takes "token", falling back to "purchaseToken" when it is absent.
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if(purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    androidx.emoji2.text.q_2 acknowledgePurchaseParams =
                            new androidx.emoji2.text.q_2();
                    acknowledgePurchaseParams.b = purchaseToken;
                    activity.billingClient.a(acknowledgePurchaseParams, new PurchaseAcknowledger(0, activity, purchase));
                }
                else {
                    // Pending purchases land here as well as acknowledged ones.
                    activity.runOnUiThread(() ->  {
                        activity.acknowledgedPurchase(purchase);
                    });
                }
            }
        }

    }
}
