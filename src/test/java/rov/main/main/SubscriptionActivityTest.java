package rov.main.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import app.adapters.SubscriptionState;
import com.android.billingclient.api.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;

    /** Opens the screen and waits for billing: products are shown 1 s after they arrive. */
    private static SubscriptionActivity open() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Two seconds covers the one-second delay before products are shown.
        idle(2);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static SharedPreferences prefs() {
        // These are the application's default preferences, which SubscriptionState reads.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static boolean active(String productId, long purchaseTime) {
        prefs().edit().putString("subscription_product_id", productId)
                .putString("subscription_purchase_time", "" + purchaseTime).commit();
        // The state is reloaded so isActive sees the values just written.
        SubscriptionState.getInstance().loadPreferences(RuntimeEnvironment.getApplication());
        return SubscriptionState.getInstance().isActive();
    }

    @Test
    public void listsTheThreeProductsAndAPurchaseFlowEndsUnpaid() {
        SubscriptionActivity activity = open();
        assertEquals("$0.99 per day", activity.dailyPriceView.getText().toString().trim());
        assertEquals("$3.99 per week", activity.weeklyPriceView.getText().toString().trim());
        assertEquals("$9.99 per month", activity.monthlyPriceView.getText().toString().trim());
        assertEquals("Regular price $1.98 per day", activity.dailyDescriptionView.getText().toString());

        // This purchase flow ends cancelled: the button stays visible and nothing is stored.
        activity.monthlyButton.performClick();
        idle(1);
        assertEquals("User canceled the purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.monthlyButton.getVisibility());
        assertFalse(prefs().contains("subscription_product_id"));
        SubscriptionState.getInstance().loadPreferences(activity);
        assertFalse(SubscriptionState.getInstance().isActive());
    }

    @Test
    public void testPurchaseIsAcknowledgedRecordedAndShownAgainOnReopen() {
        // A completed weekly purchase is in place before the screen opens.
        BillingClient.completePurchaseForTest(RuntimeEnvironment.getApplication(), "weekly_subscription");
        SubscriptionActivity activity = open();
        assertTrue(ShadowToast.showedToast("Acknowledged Purchase"));
        assertEquals("Purchased: Weekly Subscription", ShadowToast.getTextOfLatestToast());
        assertEquals("weekly_subscription", prefs().getString("subscription_product_id", ""));
        long time = Long.parseLong(prefs().getString("subscription_purchase_time", "0"));
        // The recorded purchase time must fall within the last minute.
        assertTrue(System.currentTimeMillis() - time < 60_000);
        assertEquals(SubscriptionState.describeExpiry(time, "weekly_subscription"), activity.statusDetailView.getText().toString());
        assertEquals(View.GONE, activity.weeklyButton.getVisibility());
        assertEquals(View.GONE, activity.dailyDescriptionView.getVisibility());
        SubscriptionState.getInstance().loadPreferences(activity);
        assertTrue(SubscriptionState.getInstance().isActive());

        // The screen reopens; the purchase is acknowledged now, so it is only shown again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        SubscriptionActivity reopened = open();
        // The reopened screen shows exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, reopened.statusDetailView.getVisibility());
        assertEquals(View.GONE, reopened.dailyButton.getVisibility());
    }

    @Test
    public void eachPeriodEndsOnTimeAndOtherProductsNeverPass() {
        long now = System.currentTimeMillis();
        // A day is 24 hours and a week 168 hours, each tested one hour inside and one hour
        // outside. The month ends somewhere between 27 and 32 days.
        assertTrue(active("daily_lottery", now - 23 * HOUR));
        assertFalse(active("daily_lottery", now - 25 * HOUR));
        assertTrue(active("weekly_subscription", now - 167 * HOUR));
        assertFalse(active("weekly_subscription", now - 169 * HOUR));
        assertTrue(active("monthly_lottery", now - 27 * 24 * HOUR));
        assertFalse(active("monthly_lottery", now - 32 * 24 * HOUR));
        // Product ids other than the three known ones are never active, however recent the
        // purchase.
        assertFalse(active("lifetime", now - 1000));
        assertFalse(active("", 0));
    }

    @Test
    public void withoutActivePurchaseGatedJobsSaySubscriptionRequired() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Actions 6 and 5 both require an active subscription.
        main.controller.startDialogAction(6);
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        main.controller.startDialogAction(5);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());

        // A purchase whose day is over opens nothing either.
        assertFalse(active("daily_lottery", System.currentTimeMillis() - 25 * HOUR));
        main.controller.startDialogAction(6);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensStoreSubscriptionsAndUpReturnsToMain() {
        SubscriptionActivity activity = open();
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem manage = null;
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals is used because a menu title is a CharSequence, not necessarily a
            // String.
            if ("Manage Subscriptions".contentEquals(menu.getItem(i).getTitle())) {
                manage = menu.getItem(i);
            }
        }
        activity.onOptionsItemSelected(manage);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP makes Up return to the existing MainActivity instead of stacking a new one.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
