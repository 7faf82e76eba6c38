/*
 * Declares a client contract: connect, or connectWithScopes with an account accessor and a raw
 * scope set, query isConnected and isReady, and disconnect; setters supply an account name, a
 * result callback and a state listener, and getters return features, scopes, the package name and
 * a minimum version.
 */
package app.client;

import com.android.billingclient.api.D_2;

import java.util.Set;

import app.core.Feature;
import common.AccountAccessor;
import connection.StateListener;

public interface BillingDelegate
{
	boolean isConnected();

	Feature[] getFeatures();

	boolean isReady();

	void disconnect();

	void setAccountName(String accountName);

	void connect();

	boolean requiresSignIn();

	void setResultCallback(D_2 callback);

	void setStateListener(StateListener listener);

	String getPackageName();

	void connectWithScopes(AccountAccessor accountAccessor, Set scopes);

	Set getScopes();

	int getMinVersion();
}
