// Stand-in for Play Billing's BillingClient.Builder, kept here as androidx.emoji2.text.f: the
// pending-purchases params in a, the purchases listener in c; a() picks the v_2 client over a_2.
package androidx.emoji2.text;

import android.content.Context;

public final class f {
    public Object a;
    public Object c;

    public f(Context context) {
    }

    /** Whether the alternative client (v_2) is wanted; the stand-in always builds a_2. */
    public boolean a() {
        return false;
    }
}
