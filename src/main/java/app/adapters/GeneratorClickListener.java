/*
 * Single click listener for the generator screen; mode picks the action. The actions are: starting
 * generation behind a subscription check, toggling one number's selection, clearing all selections
 * (and optionally closing the number popup), opening one of two chart screens, resetting the
 * ball-number display, or closing the screen. Selection is kept in the activity's selectedNumbers
 * list and is shown by text colour, LTGRAY when unselected and YELLOW when selected, so the list
 * and the colours must be changed together.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import app.animation.AnimationEndAction;
import app.chart.ChartData;
import app.chart.SpeedChart;
import app.chart.TemperatureChart;

import rov.main.main.GeneratorActivity;

public final class GeneratorClickListener implements View.OnClickListener {
    public final int mode;
    public final GeneratorActivity activity;

    public GeneratorClickListener(GeneratorActivity context, int mode2) {
        this.mode = mode2;
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View arg0) {
        View view = arg0;
        switch (this.mode) {
            case 0:
                // The subscription state is loaded from preferences on every click before isActive
                // is read.
                SubscriptionState.getInstance().loadPreferences(this.activity);
                if (!SubscriptionState.getInstance().isActive()) {
                    Toast.makeText(this.activity, "Subscription Required", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this.activity, "Please wait ...", Toast.LENGTH_LONG).show();
                    // The toast is shown first; the view then fades to a quarter of its opacity
                    // over 500 ms, and AnimationEndAction receives this listener and the view when
                    // the fade ends.
                    arg0.animate().setDuration(500).alpha(0.25f).withEndAction(new AnimationEndAction(this, arg0, 8, false));
                }
                return;
            case 1:
                // The view's text must be a whole number, apart from surrounding spaces, or
                // parseInt throws NumberFormatException out of the handler.
                Integer number = Integer.parseInt(((TextView) arg0).getText().toString().trim());
                // The colour serves as the selection state: an LTGRAY view becomes selected and
                // its number is added, and a view of any other colour counts as selected and is
                // cleared.
                if (((TextView) view).getCurrentTextColor() == Color.LTGRAY) {
                    ((TextView) view).setTextColor(Color.YELLOW);
                    this.activity.selectedNumbers.add(number);
                    return;
                }
                ((TextView) view).setTextColor(Color.LTGRAY);
                // remove receives an Integer object, so it removes that value and not the element
                // at that index.
                this.activity.selectedNumbers.remove(number);
                return;
            case 2:
                Iterator it = this.activity.numberViews.iterator();
                while (it.hasNext()) {
                    ((TextView) it.next()).setTextColor(Color.LTGRAY);
                }
                // A new list replaces the old one, so any other reference to the old list keeps
                // the old selections.
                this.activity.selectedNumbers = new ArrayList();
                return;
            case 3:
                Iterator it2 = this.activity.numberViews.iterator();
                while (it2.hasNext()) {
                    ((TextView) it2.next()).setTextColor(Color.LTGRAY);
                }
                this.activity.selectedNumbers = new ArrayList();
                // In mode 3 the popup must be non-null, because it is dismissed without a check;
                // it is then set to null so later clicks see it as closed.
                this.activity.popup.dismiss();
                this.activity.popup = null;
                return;
            case 4:
                SpeedChart chart2 = new SpeedChart();
                chart2.setChartData(new ChartData());
                this.activity.startActivity(chart2.createIntent(this.activity));
                return;
            case 5:
                TemperatureChart chart = new TemperatureChart();
                chart.setChartData(new ChartData());
                this.activity.startActivity(chart.createIntent(this.activity));
                return;
            case 6:
                GeneratorActivity.showAllBallNumbers(this.activity);
                return;
            default:
                // The popup is closed before finishing so it does not outlive the activity's
                // window.
                if (this.activity.popup != null) {
                    this.activity.popup.dismiss();
                    this.activity.popup = null;
                }
                this.activity.finish();
                return;
        }
    }
}
