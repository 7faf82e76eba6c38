// Stand-in for Play Billing's check run over each BillingFlowParams.ProductDetailsParams (here named x_2).
package com.android.billingclient.api;

import java.util.function.Consumer;

public final class x_2 implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
