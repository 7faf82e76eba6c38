/*
 * Callback pair for connection events: onConnected, and onConnectionSuspended with an int cause.
 */
package app.client;

public interface ConnectionCallbacks
{
	void onConnectionSuspended(int cause);

	void onConnected();
}
