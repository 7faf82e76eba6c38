/*
 * Wraps one ClientOptions value, and a shared default instance is built once, when the class
 * loads, from ClientOptions(13) and the main looper.
 */
package app.client;

import android.os.Looper;

import common.ClientOptions;

public final class ClientHolder
{
	public static final ClientHolder defaultInstance;
	public final ClientOptions client;

	static {
		ClientOptions options = new ClientOptions(13);
		Looper mainLooper = Looper.getMainLooper();
		defaultInstance = new ClientHolder(options, mainLooper);
	}

	public ClientHolder(ClientOptions client, Looper looper)
	{
		this.client = client;
	}
}
