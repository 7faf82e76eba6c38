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
import com.android.billingclient.api.g_2;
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
            default: {
                final TypefaceReceiver receiver = (TypefaceReceiver)callback;
                final Typeface typeface = (Typeface)target;
                receiver.applyTypeface(typeface);
                return;
            }
            case 5: {
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)callback;
                final JobParameters jobParameters = (JobParameters)target;
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 4: {
                final Purchase purchase = (Purchase)target;
                final SubscriptionActivity subscriptionActivity = (SubscriptionActivity)callback;
                subscriptionActivity.discounted50.setVisibility(View.GONE);
                subscriptionActivity.discounted25.setVisibility(View.GONE);
                subscriptionActivity.noDiscount.setVisibility(View.GONE);
                subscriptionActivity.daily50Days.setVisibility(View.GONE);
                subscriptionActivity.weekly25Days.setVisibility(View.GONE);
                subscriptionActivity.monthlyNoDiscountDays.setVisibility(View.GONE);
                subscriptionActivity.originalDaily.setVisibility(View.GONE);
                subscriptionActivity.originalWeekly.setVisibility(View.GONE);
                subscriptionActivity.originalMonthly.setVisibility(View.GONE);
                subscriptionActivity.dailyOffer.setVisibility(View.GONE);
                subscriptionActivity.weeklyOffer.setVisibility(View.GONE);
                subscriptionActivity.monthlyOffer.setVisibility(View.GONE);
                JSONObject purchaseJson = purchase.c;
                long purchaseTime = purchaseJson.optLong("purchaseTime");
                final ArrayList<String> productIds = new ArrayList<>();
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
                final String productId = productIds.get(0);
                final SubscriptionState state = SubscriptionState.getInstance();
                final Context applicationContext = subscriptionActivity.getApplicationContext();
                state.purchaseTime = purchaseTime;
                state.productId = productId;
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("subscription_product_id", productId).apply();
                final String purchaseTimeText = Long.toString(state.purchaseTime);
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("subscription_purchase_time", purchaseTimeText).apply();
                if ("daily_lottery".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Daily Subscription");
                    subscriptionActivity.discounted50.setVisibility(View.VISIBLE);
                    subscriptionActivity.daily50Days.setVisibility(View.VISIBLE);
                    subscriptionActivity.originalDaily.setVisibility(View.VISIBLE);
                    final TextView daily50Days = subscriptionActivity.daily50Days;
                    SubscriptionState.getInstance();
                    daily50Days.setText(SubscriptionState.formatRemaining(purchaseTime, productId));
                }
                else if ("weekly_subscription".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Weekly Subscription");
                    subscriptionActivity.discounted25.setVisibility(View.VISIBLE);
                    subscriptionActivity.weekly25Days.setVisibility(View.VISIBLE);
                    subscriptionActivity.originalWeekly.setVisibility(View.VISIBLE);
                    final TextView weekly25Days = subscriptionActivity.weekly25Days;
                    SubscriptionState.getInstance();
                    weekly25Days.setText(SubscriptionState.formatRemaining(purchaseTime, productId));
                }
                else if ("monthly_lottery".equals(productId)) {
                    subscriptionActivity.showMessage("Purchased: Monthly Subscription");
                    subscriptionActivity.noDiscount.setVisibility(View.VISIBLE);
                    subscriptionActivity.monthlyNoDiscountDays.setVisibility(View.VISIBLE);
                    subscriptionActivity.originalMonthly.setVisibility(View.VISIBLE);
                    final TextView monthlyNoDiscountDays = subscriptionActivity.monthlyNoDiscountDays;
                    SubscriptionState.getInstance();
                    monthlyNoDiscountDays.setText(SubscriptionState.formatRemaining(purchaseTime, productId));
                }
                else {
                    subscriptionActivity.dailyOffer.setVisibility(View.VISIBLE);
                    subscriptionActivity.weeklyOffer.setVisibility(View.VISIBLE);
                    subscriptionActivity.monthlyOffer.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3: {
                final SubscriptionActivity activity = (SubscriptionActivity)callback;
                final ArrayList<g_2> list = (ArrayList<g_2>)target;
                if (!list.isEmpty()) {
                    activity.pendingOffers = list;
                    final Iterator<g_2> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final g_2 skuDetails = iterator.next();
                        if (skuDetails == null) {
                            continue;
                        }
                        final String title = skuDetails.e;
                        final String titleName = title.substring(0, title.indexOf("("));
                        final String productId = skuDetails.c;
                        final String description = skuDetails.f;
                        if (productId.equals("daily_lottery")) {
                            activity.dailyPrice.setText(titleName);
                            activity.originalDaily.setText(description);
                            activity.dailyDetails = skuDetails;
                        }
                        if (productId.equals("weekly_subscription")) {
                            activity.weeklyPrice.setText(titleName);
                            activity.originalWeekly.setText(description);
                            activity.weeklyDetails = skuDetails;
                        }
                        if (!productId.equals("monthly_lottery")) {
                            continue;
                        }
                        activity.monthlyPrice.setText(titleName);
                        activity.originalMonthly.setText(description);
                        activity.monthlyDetails = skuDetails;
                    }
                }
                activity.queryPurchases();
                return;
            }
            case 2: {
                Toast.makeText((SubscriptionActivity)callback, (String)target, 0).show();
                return;
            }
            case 1: {
                final SerialTaskExecutor executor = (SerialTaskExecutor)callback;
                final Runnable runnable = (Runnable)target;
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
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlerFactory.create(Looper.getMainLooper());
                }
                else {
                    handler = new Handler(Looper.getMainLooper());
                }
                final long n = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new LocaleInitTask(context, 0), n + 5000L);
                return;
            }
        }
    }
}
