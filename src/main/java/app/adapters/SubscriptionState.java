/*
 * Tracks one subscription's product id and purchase time, loaded from default shared preferences,
 * and works out whether it is still running. getInstance lazily creates a shared instance with an
 * empty id and zero time, so isActive returns false until loadPreferences finds a stored time.
 */
package app.adapters;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Date;

public final class SubscriptionState {

	public static SubscriptionState instance;
	
	public String productId;
	public long purchaseTime;	
	
	public static SubscriptionState getInstance() {
		
		if(instance==null) {
			
			instance = new SubscriptionState();
			
			instance.productId = "";
			instance.purchaseTime = 0l;
		}
		
		return instance;
	}
	
	public static String describeExpiry(long pTime, String pId) {
		
		Calendar ToDate = Calendar.getInstance();
		ToDate.setTimeInMillis(pTime);
		
		// Daily adds 24 hours, weekly 168 hours and monthly one calendar month; any other id adds
		// nothing, so the expiry equals the purchase time.
		if ("daily_lottery".equals(pId))
			ToDate.add(Calendar.HOUR, 24);
		else if ("weekly_subscription".equals(pId))
			ToDate.add(Calendar.HOUR, 168);
		else if ("monthly_lottery".equals(pId))
			ToDate.add(Calendar.MONTH, 1);
		
		return "Expires on " + ToDate.getTime();
	}
	
	public final boolean isActive() {
		
		if(purchaseTime==0)
			return false;
		
		Calendar ToDate = Calendar.getInstance();
		ToDate.setTimeInMillis(purchaseTime);
		
		if ("daily_lottery".equals(productId))
			ToDate.add(Calendar.HOUR, 24);
		else if ("weekly_subscription".equals(productId))
			ToDate.add(Calendar.HOUR, 168);
		else if ("monthly_lottery".equals(productId))
			ToDate.add(Calendar.MONTH, 1);
		
		Date FromDate = new Date();
		
		// The subscription counts as active while the expiry is not before now, including the
		// exact instant.
		return !ToDate.getTime().before(FromDate);
	}
	
	public final void loadPreferences(Context context) {
		
		productId = PreferenceManager.getDefaultSharedPreferences(context).getString("subscription_product_id", "");
		String str = PreferenceManager.getDefaultSharedPreferences(context).getString("subscription_purchase_time", "");
		// The time is stored as a string; an empty value means no purchase, while any other
		// non-numeric text makes parseLong throw.
		purchaseTime = str.isEmpty() ? 0l : Long.parseLong(str);
	}	

}
