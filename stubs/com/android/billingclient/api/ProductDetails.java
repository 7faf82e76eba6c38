// Stand-in for Play Billing's ProductDetails (here named g_2): product id in c, title ("Name (App name)") in e,
// description in f, subscription offers in i.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    public final String c;
    public final String e;
    public final String f;
    public final List<f> i;

    public ProductDetails(String productId, String title, String description, List<f> offers) {
        this.c = productId;
        this.e = title;
        this.f = description;
        this.i = offers;
    }

    /** One-time purchase offer: subscriptions have none. */
    public f a() {
        return null;
    }

    /** Serialized extra data of the product; the stand-in's products carry none. */
    public String d() {
        return "";
    }
}
