// Stand-in for Play Billing's BillingFlowParams (here named c_2): the products to buy in c (b_2 items).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.z_2;

import java.util.ArrayList;

public final class c_2 {
    public boolean a;
    public Object b;
    public z_2 c;
    public ArrayList d;
}
