// Stand-in for a library internal (Play services availability check) the code references; no screen reaches it.
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ServiceAvailability {
    /**
     * 0 means the services are available; the stand-in has no services to miss.
     */
    public int checkAvailability(Context context, int requiredVersion) {
        return 0;
    }

    public Intent getErrorResolutionIntent(int status, Context context, String tag) {
        return null;
    }

    public void showErrorNotification(Context context, int status, PendingIntent pendingIntent) {
    }
}
