/*
 * Checked exception whose message joins the Status fields a and b with ": ", using an empty string
 * when b is null.
 */
package app.client;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception
{
	public StatusException(Status status)
	{
		super(status.a + ": " + (status.b == null ? "" : status.b));
	}
}
