// Stand-in for Play Billing's internal ImmutableList factory (here named C_2): b is the empty list, k copies one.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class C_2 {
    public static final z_2 b = S_2.e;

    public static z_2 k(Collection items) {
        return new z_2(items.toArray());
    }
}
