/*
 * Drives number picking in TriplesActivity, with activity.cellLabels holding the chosen numbers.
 * CELL adds the tapped number and marks it red. GENERATE closes the popup and loads items when 3
 * to 10 numbers are chosen. CLEAN greys every cell and starts an empty list.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import rov.main.main.TriplesActivity;

/**
 * Click handler shared by the number cells, the "Generate" button, and the
 * "Clean" button, selected by the mode.
 */
public final class TriplesClickListener implements View.OnClickListener {

    public final int mode;
    public final TriplesActivity activity;

    public static final int CELL = 0;
    public static final int GENERATE = 1;
    public static final int CLEAN = 2;

    public TriplesClickListener(TriplesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case CELL:
                TextView cell = (TextView) view;
                // The cell text is trimmed and parsed, so each cell must show only an integer.
                Integer number = Integer.parseInt(cell.getText().toString().trim());
                // A number tapped again is counted once.
                if (!activity.cellLabels.contains(number)) {
                    activity.cellLabels.add(number);
                }
                cell.setTextColor(Color.RED);
                break;
            case GENERATE:
                // Bounds are inclusive: 3 and 10 proceed, while 2 and 11 only show a toast.
                if (activity.cellLabels.size() < 3) {
                    Toast.makeText(activity, "Please select at least 3 numbers", Toast.LENGTH_LONG).show();
                } else if (activity.cellLabels.size() > 10) {
                    Toast.makeText(activity, "Please select less then 10 numbers", Toast.LENGTH_LONG).show();
                } else {
                    activity.popupWindow.dismiss();
                    activity.numberAdapter.loadItems();
                }
                break;
            default:
                for (TextView cell2 : activity.cellViews) {
                    cell2.setTextColor(Color.LTGRAY);
                }
                // A new list replaces the old one rather than clearing it.
                activity.cellLabels = new ArrayList<>();
        }
    }
}
