// Stand-in for Play Billing's BillingClientImpl (here named a_2). No Play Store is reached: the client
// connects at once, knows the three products the app sells, and reports the purchases of the
// application's account (none unless a test made one, see BillingClient). Answers come on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.p0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;

import params.PendingParams;

public class a_2 extends BillingClient {

    private static final ProductDetails[] CATALOGUE = {
        product("daily_lottery", "$0.99 per day (Lottery Statistics)", "Regular price $1.98 per day"),
        product("weekly_subscription", "$3.99 per week (Lottery Statistics)", "Regular price $5.32 per week"),
        product("monthly_lottery", "$9.99 per month (Lottery Statistics)", "Billed every month"),
    };

    private static ProductDetails product(String id, String title, String description) {
        return new ProductDetails(id, title, description, Collections.singletonList(new f(id + "-offer")));
    }

    final Context context;
    final PurchasesUpdatedListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean connected;

    public a_2(PendingParams pendingParams, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2(PendingParams pendingParams, Context context) {
        this(pendingParams, context, null);
    }

    /** startConnection */
    public final void e(BillingClientStateListener stateListener) {
        // Connects at once and always answers OK; the library first binds to the Play Store and
        // can fail.
        connected = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** isReady */
    public final boolean b() {
        return connected;
    }

    /** Details of the asked products that the catalogue holds, in the asked order. */
    public final void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener detailsListener) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (String id : productIds) {
            for (ProductDetails details : CATALOGUE) {
                if (details.c.equals(id)) {
                    found.add(details);
                }
            }
        }
        handler.post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * launchBillingFlow: with no store to pay in, the flow ends cancelled, unless the account owns
     * the product (a test completed its purchase); then that purchase is reported.
     */
    public final void c(Activity activity, c_2 params) {
        String productId = ((b_2) params.c.get(0)).a.c;
        ArrayList<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases()) {
            if (productId.equals(purchase.c.optString("productId"))) {
                bought.add(purchase);
            }
        }
        // Shows no purchase screen, unlike the library; an unowned product always ends
        // USER_CANCELED.
        BillingResult result = new BillingResult(bought.isEmpty() ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        handler.post(() -> listener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought));
    }

    /** acknowledgePurchase */
    public final void a(androidx.emoji2.text.q_2 params, AcknowledgePurchaseResponseListener ackListener) {
        // No readiness check; the library answers SERVICE_DISCONNECTED before a connection.
        BillingResult result = A_2.f;
        for (Purchase purchase : purchases()) {
            if (purchase.c.optString("purchaseToken").equals(params.b)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                result = new BillingResult(BillingResponseCode.OK);
            }
        }
        BillingResult answer = result;
        handler.post(() -> ackListener.onAcknowledged(answer));
    }

    /** The purchases of this application's account (all are subscriptions). */
    final List<Purchase> purchases() {
        return new ArrayList<>(account(context));
    }

    /** Logs a billing event; the stand-in keeps no log. */
    public final void u(int reason, int operation, BillingResult result) {
    }

    /** The result to report when a request could not be scheduled. */
    public final BillingResult g() {
        return A_2.k;
    }

    public final Handler s() {
        return handler;
    }

    public final Executor j() {
        return handler::post;
    }

    /**
     * Runs task on executor; if it has not finished after timeoutMillis, cancels it and runs onTimeout
     * on handler.
     */
    public static Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, Executor executor) {
        FutureTask future = new FutureTask(task);
        executor.execute(future);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                p0_2.f("BillingClient", "Request timed out.");
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
