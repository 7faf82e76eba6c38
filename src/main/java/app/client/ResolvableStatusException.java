/*
 * StatusException subtype built from a Status, with the same message and no members of its own.
 */
package app.client;

import com.google.android.gms.common.api.Status;

public final class ResolvableStatusException extends StatusException
{
	public ResolvableStatusException(Status status)
	{
		super(status);
	}
}
