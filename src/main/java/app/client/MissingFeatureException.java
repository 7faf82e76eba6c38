/*
 * Unsupported-operation error that carries the absent Feature; its message is "Missing " followed
 * by String.valueOf(feature), so a null feature gives "Missing null".
 */
package app.client;

import app.core.Feature;

public final class MissingFeatureException extends UnsupportedOperationException
{
	public final Feature feature;

	public MissingFeatureException(Feature feature)
	{
		this.feature = feature;
	}

	@Override
	public final String getMessage()
	{
		String valueOf = String.valueOf(this.feature);
		return "Missing ".concat(valueOf);
	}
}
