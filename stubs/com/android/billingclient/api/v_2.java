// Stand-in for Play Billing's second client implementation (here named v_2), chosen by the builder when its
// a() is true; behaves as a_2.
package com.android.billingclient.api;

import android.content.Context;

import params.PendingParams;

public final class v_2 extends a_2 {

    public v_2(PendingParams pendingParams, Context context, PurchasesUpdatedListener listener) {
        super(pendingParams, context, listener);
    }

    public v_2(PendingParams pendingParams, Context context) {
        super(pendingParams, context);
    }
}
