/*
 * Fades a tapped subscription button to half opacity over 500 ms. When the fade ends, it runs a
 * ProductDetailsRunnable that restores the button and acts on the plan. Indexes 0 to 2 pass
 * through unchanged; any other index becomes 3, the store action.
 */
package app.adapters;

import android.view.View;

import rov.main.main.SubscriptionActivity;

/**
 * Fades the clicked button, then runs the matching ProductDetailsRunnable.
 */
public final class AnimatedClickListener implements View.OnClickListener {

    public final int index;
    public final SubscriptionActivity activity;

    public AnimatedClickListener(SubscriptionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                int duration = 500;
                view.animate().setDuration(duration).
                        alpha(0.5f).withEndAction(new ProductDetailsRunnable(activity, view, 0));
                break;
            case 1:
                int duration2 = 500;
                view.animate().setDuration(duration2).
                        alpha(0.5f).withEndAction(new ProductDetailsRunnable(activity, view, 1));
                break;
            case 2:
                int duration3 = 500;
                view.animate().setDuration(duration3).
                        alpha(0.5f).withEndAction(new ProductDetailsRunnable(activity, view, 2));
                break;
            default:
                // With no view there is nothing to animate, so the store opens at once. Cases 0 to
                // 2 have no such check and need a view.
                if(view != null) {
                    int duration4 = 500;
                    view.animate().setDuration(duration4).
                        alpha(0.5f).withEndAction(new ProductDetailsRunnable(activity, view, 3));
                } else {
                    activity.openStore();
                }
        }

    }
}
