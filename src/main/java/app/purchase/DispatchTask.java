/*
 * Runs one job chosen by the selector given at construction, using the two untyped fields as that
 * job's arguments. Each case casts callback and target to the types it expects, so a mismatched
 * pair fails with ClassCastException at run time. Selectors 0 to 5 cover a delayed LocaleInitTask,
 * serial executor chaining, toasts, product listing, purchase display and job completion. Any
 * other selector applies a Typeface.
 */
package app.purchase;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.SubscriptionState;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import compat.SerialTaskExecutor;

import widget.TypefaceReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import rov.main.main.SubscriptionActivity;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object callback;
    public final int selector;

    public DispatchTask(int selector, Object callback, Object target) {
        this.selector = selector;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object callback = this.callback;
        switch (selector) {
            // Reached for every selector other than 0 to 5. Here callback must be a
            // TypefaceReceiver and target a Typeface.
            default: {
                final TypefaceReceiver receiver = (TypefaceReceiver)callback;
                final Typeface typeface = (Typeface)target;
                receiver.applyTypeface(typeface);
                return;
            }
            case 5: {
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)callback;
                final JobParameters jobParameters = (JobParameters)target;
                // Passing false tells the job scheduler the work is finished and need not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 4: {
                final Purchase purchase = (Purchase)target;
                final SubscriptionActivity subscriptionActivity = (SubscriptionActivity)callback;
                // Hides every title, description, detail and purchase view first, so only the
                // views for the matched product are shown again below. An unknown product ends
                // with just the three buttons visible.
                subscriptionActivity.dailyTitleView.setVisibility(View.GONE);
                subscriptionActivity.weeklyTitleView.setVisibility(View.GONE);
                subscriptionActivity.monthlyTitleView.setVisibility(View.GONE);
                subscriptionActivity.statusDetailView.setVisibility(View.GONE);
                subscriptionActivity.dailyDescriptionView.setVisibility(View.GONE);
                subscriptionActivity.weeklyDescriptionView.setVisibility(View.GONE);
                subscriptionActivity.monthlyDescriptionView.setVisibility(View.GONE);
                subscriptionActivity.dailyButton.setVisibility(View.GONE);
                subscriptionActivity.weeklyButton.setVisibility(View.GONE);
                subscriptionActivity.monthlyButton.setVisibility(View.GONE);
                JSONObject purchaseJson = purchase.c;
                // optLong yields 0 when purchaseTime is absent.
                long purchaseTime = purchaseJson.optLong("purchaseTime");
                final ArrayList<String> productIds = new ArrayList<>();
                // A productIds array takes precedence over a single productId. When both are
                // absent the list stays empty and get(0) below throws IndexOutOfBoundsException,
                // so the JSON must carry at least one id.
                if (purchaseJson.has("productIds")) {
                    final JSONArray idArray = purchaseJson.optJSONArray("productIds");
                    if (idArray != null) {
                        int i = 0;
                        while (i < idArray.length()) {
                            productIds.add(idArray.optString(i));
                            ++i;
                        }
                    }
                }
                else if (purchaseJson.has("productId")) {
                    productIds.add(purchaseJson.optString("productId"));
                }
                // Only the first id decides which subscription is shown; any further ids are
                // ignored.
                final String productId = productIds.get(0);
                final SubscriptionState state = SubscriptionState.getInstance();
                final Context applicationContext = subscriptionActivity.getApplicationContext();
                // Writes the same values to the in-memory singleton and to default
                // SharedPreferences. The time is stored as a decimal string, so 12345 becomes
                // "12345".
                state.purchaseTime = purchaseTime;
                state.productId = productId;
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("subscription_product_id", productId).apply();
                final String purchaseTimeText = Long.toString(state.purchaseTime);
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("subscription_purchase_time", purchaseTimeText).apply();
                // Each known product shows its own title and description plus the shared
                // statusDetailView, whose text comes from describeExpiry with the purchase time
                // and id.
                if ("daily_lottery".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Daily Subscription");
                    subscriptionActivity.dailyTitleView.setVisibility(View.VISIBLE);
                    subscriptionActivity.statusDetailView.setVisibility(View.VISIBLE);
                    subscriptionActivity.dailyDescriptionView.setVisibility(View.VISIBLE);
                    final TextView daily50Days = subscriptionActivity.statusDetailView;
                    SubscriptionState.getInstance();
                    daily50Days.setText(SubscriptionState.describeExpiry(purchaseTime, productId));
                }
                else if ("weekly_subscription".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Weekly Subscription");
                    subscriptionActivity.weeklyTitleView.setVisibility(View.VISIBLE);
                    subscriptionActivity.statusDetailView.setVisibility(View.VISIBLE);
                    subscriptionActivity.weeklyDescriptionView.setVisibility(View.VISIBLE);
                    final TextView weekly25Days = subscriptionActivity.statusDetailView;
                    SubscriptionState.getInstance();
                    weekly25Days.setText(SubscriptionState.describeExpiry(purchaseTime, productId));
                }
                else if ("monthly_lottery".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Monthly Subscription");
                    subscriptionActivity.monthlyTitleView.setVisibility(View.VISIBLE);
                    subscriptionActivity.statusDetailView.setVisibility(View.VISIBLE);
                    subscriptionActivity.monthlyDescriptionView.setVisibility(View.VISIBLE);
                    final TextView monthlyNoDiscountDays = subscriptionActivity.statusDetailView;
                    SubscriptionState.getInstance();
                    monthlyNoDiscountDays.setText(SubscriptionState.describeExpiry(purchaseTime, productId));
                }
                else {
                    // Any other id, including an empty string from optString, brings back the
                    // three purchase buttons instead.
                    subscriptionActivity.dailyButton.setVisibility(View.VISIBLE);
                    subscriptionActivity.weeklyButton.setVisibility(View.VISIBLE);
                    subscriptionActivity.monthlyButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3: {
                final SubscriptionActivity activity = (SubscriptionActivity)callback;
                final ArrayList<ProductDetails> list = (ArrayList<ProductDetails>)target;
                // An empty list leaves pendingOffers and all price views untouched, but
                // queryPurchases still runs.
                if (!list.isEmpty()) {
                    activity.pendingOffers = list;
                    final Iterator<ProductDetails> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final ProductDetails skuDetails = iterator.next();
                        if (skuDetails == null) {
                            continue;
                        }
                        final String title = skuDetails.e;
                        // Keeps the text before the first "(", so "Daily (Example)" becomes "Daily
                        // ". A title without "(" makes indexOf return -1, and substring then
                        // throws.
                        final String titleName = title.substring(0, title.indexOf("("));
                        final String productId = skuDetails.c;
                        final String description = skuDetails.f;
                        // These are separate ifs, not else-if, so each id is tested against all
                        // three products and an id matching none is skipped. If the list holds the
                        // same id twice, the later entry overwrites the earlier one.
                        if (productId.equals("daily_lottery")) {
                            activity.dailyPriceView.setText(titleName);
                            activity.dailyDescriptionView.setText(description);
                            activity.dailyDetails = skuDetails;
                        }
                        if (productId.equals("weekly_subscription")) {
                            activity.weeklyPriceView.setText(titleName);
                            activity.weeklyDescriptionView.setText(description);
                            activity.weeklyDetails = skuDetails;
                        }
                        if (!productId.equals("monthly_lottery")) {
                            continue;
                        }
                        activity.monthlyPriceView.setText(titleName);
                        activity.monthlyDescriptionView.setText(description);
                        activity.monthlyDetails = skuDetails;
                    }
                }
                // Runs after the offers are stored, whether or not any were found.
                activity.queryPurchases();
                return;
            }
            case 2: {
                // target is the message text, and callback also serves as the Context for the
                // toast.
                Toast.makeText((SubscriptionActivity)callback, (String)target, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                final SerialTaskExecutor executor = (SerialTaskExecutor)callback;
                final Runnable runnable = (Runnable)target;
                // The finally block calls scheduleNext even when the runnable throws. The next
                // queued task still starts while the exception propagates.
                try {
                    runnable.run();
                }
                finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 0: {
                final Context context = (Context)target;
                Handler handler;
                // From API 28, an async Handler posts messages that synchronization barriers do
                // not hold back. Older versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                }
                else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // nextInt(1000) gives 0 to 999, so the task runs 5000 to 5999 ms later; for
                // example, 250 gives a 5250 ms delay. The max with 1 keeps the bound positive.
                final long n = new Random().nextInt(Math.max(1000, 1));
                // LocaleInitTask with 0 in turn starts its worker-thread step.
                handler.postDelayed(new LocaleInitTask(context, 0), n + 5000L);
                return;
            }
        }
    }
}
