// Stand-in for a library internal (Play services PendingIntent flag helper) the shrunk code references; no job reaches it.
package compat;

import android.app.PendingIntent;

public final class PendingIntentFlags {
    public static final int platformFlags = PendingIntent.FLAG_IMMUTABLE;

    private PendingIntentFlags() {
    }
}
