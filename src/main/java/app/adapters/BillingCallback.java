package app.adapters;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

import rov.main.main.GeneratorActivity;
import rov.main.main.R;
import rov.main.main.RangeSeekBar;
import rov.main.main.SubscriptionActivity;

/**
 * Shared listener; the mode selects the owner and the callback that is used.
 * 21: GeneratorActivity's repeats range bar, 22: SubscriptionActivity's billing connection.
 */
public final class BillingCallback implements BillingClientStateListener, RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    public final int mode;
    public final Object owner;

    public BillingCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /** Mode 22: once connected, asks billing for the details of the three products. */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The owner is cast without checking mode, so this callback must only be registered for
        // billing on a SubscriptionActivity.
        SubscriptionActivity activity = (SubscriptionActivity) owner;
        // Only an OK setup response leads to a product query. Any other code is shown to the user,
        // and no products are requested.
        if (billingResult.a == BillingClient.BillingResponseCode.OK) {
            // The product details are copied into a new list before they are handed to the
            // purchase listener.
            activity.billingClient.queryProductDetailsAsync(activity.productIds,
                    (result, productDetails) -> activity.purchaseListener.resetAndRefresh(new ArrayList<>(productDetails)));
        } else {
            activity.showMessage("Billing: Error Code: " + billingResult.a);
        }
    }

    /** Mode 21: lists again each ball's numbers that lie within the bar's two percentages. */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        GeneratorActivity activity = (GeneratorActivity) owner;
        // The array index is passed along with each view id, so these ids must stay in ball order,
        // from ball 1 to ball 9.
        int[] ballViews = {R.id.ball_1, R.id.ball_2, R.id.ball_3, R.id.ball_4, R.id.ball_5,
                R.id.ball_6, R.id.ball_7, R.id.ball_8, R.id.ball_9};
        for (int i = 0; i < ballViews.length; i++) {
            activity.showFilteredNumbers(i, ballViews[i], minValue, maxValue);
        }
    }
}
