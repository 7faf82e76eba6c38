// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (here named b_2): the product in a.
package com.android.billingclient.api;

import common.ProductParamsBuilder;

public final class b_2 {
    public final ProductDetails a;

    public b_2(ProductParamsBuilder builder) {
        this.a = (ProductDetails) builder.productDetails;
    }
}
