/*
 * Runs as the end action of the fade started by AnimatedClickListener. It resets the button to
 * full opacity, then starts the purchase flow for the daily, weekly or monthly plan for index 0, 1
 * or 2, or opens the store for any other index.
 */
package app.adapters;

import android.view.View;

import rov.main.main.SubscriptionActivity;

/**
 * Runs once the button has finished its fade animation: launches the billing
 * flow for the chosen plan, or opens the store.
 */
public final class ProductDetailsRunnable implements Runnable {

    public final int index;
    public final SubscriptionActivity activity;
    public final View view;

    public ProductDetailsRunnable(SubscriptionActivity activity, View view, int index) {
        this.index = index;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                view.setAlpha(1);
                // With no details there is nothing to launch, so the tap only shows a retry
                // message; the button is already visible again.
                if (activity.dailyDetails != null) {
                    activity.launchPurchaseFlow(activity.dailyDetails);
                } else {
                    activity.showMessage( "Product details not available yet. Please try again.");
                }
                break;
            case 1:
                view.setAlpha(1);
                if (activity.weeklyDetails != null) {
                    activity.launchPurchaseFlow(activity.weeklyDetails);
                } else {
                    activity.showMessage( "Product details not available yet. Please try again.");
                }
                break;
            case 2:
                view.setAlpha(1);
                if (activity.monthlyDetails != null) {
                    activity.launchPurchaseFlow(activity.monthlyDetails);
                } else {
                    activity.showMessage( "Product details not available yet. Please try again.");
                }
                break;
            default:
                // Opacity is restored first in every branch, so the button does not stay faded.
                view.setAlpha(1);
                activity.openStore();
        }
    }
}
