/*
 * Handler that, on message 1, rechecks service availability for the application context against
 * ServiceVersion.requiredVersion and, for a small set of status codes, posts an error notification
 * with a resolution PendingIntent when one exists. Any other message code is only logged as a
 * warning.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;


public final class ErrorNotificationHandler extends Handler
{
	public final ServiceAvailability availability;
	public final Context appContext;

	public ErrorNotificationHandler(ServiceAvailability availability, Context context)
	{
		// Uses the constructing thread's looper, or the main looper when that thread has none.
		super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
		this.availability = availability;
		// Only the application context is kept, so the handler does not hold a passed activity
		// beyond that activity's lifetime.
		this.appContext = context.getApplicationContext();
	}

	@Override
	public final void handleMessage(Message message)
	{
		{
			int i = message.what;
			if (i != 1) {
				Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
			} else {
				int requiredVersion = ServiceVersion.requiredVersion;
				ServiceAvailability availability = this.availability;
				Context context = this.appContext;
				int status = availability.checkAvailability(context, requiredVersion);
				AtomicBoolean checked = ServiceState.checked;
				// Only these status codes lead to a notification.
				if (status == 1 || status == 2 || status == 3 || status == 9) {
					PendingIntent pendingIntent = null;
					Intent intent = availability.getErrorResolutionIntent(status, context, "n");
					// Without a resolution intent, the notification is still shown, with a null
					// PendingIntent.
					if (intent != null) {
						// FLAG_IMMUTABLE is required on newer Android targets; FLAG_UPDATE_CURRENT
						// puts this intent's extras into any existing matching PendingIntent.
						pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					}
					availability.showErrorNotification(context, status, pendingIntent);
				}
			}
		}
	}
}
