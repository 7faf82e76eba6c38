// Stand-in for Play Billing's internal list holder (here named S_2): e is the empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class S_2 {
    public static final z_2 e = new z_2(new Object[0]);
}
