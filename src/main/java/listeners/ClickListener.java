package listeners;

import android.view.View;
import android.widget.Button;

import app.adapters.ResultsAdapter;

/**
 * Click handlers chosen by mode; mode 2: a number of the draw history marks that number in
 * every row.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 2 acts; owner must then be a ResultsAdapter or the cast throws.
        switch (mode) {
            case 2: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                // The button label must be a plain integer, else parseInt throws
                // NumberFormatException.
                adapter.selectedNumber = Integer.parseInt(((Button) v).getText().toString());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
