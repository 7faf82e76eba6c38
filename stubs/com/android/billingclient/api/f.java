// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (here named f): the offer token in a.
package com.android.billingclient.api;

public final class f {
    public final String a;

    public f(String offerToken) {
        this.a = offerToken;
    }
}
