package handlers;

import android.widget.Toast;

import app.adapters.AppState;
import rov.main.dialog.ViewResultsDialog;

/**
 * Work of the draw-history dialog: mode 0 colours the draws off the UI thread and posts mode 1
 * through the dialog's handler; mode 1 redraws the list and reports the four filter hit counts.
 */
public final class ResultsTask implements Runnable {
    public final ViewResultsDialog dialog;
    public final int mode;

    public ResultsTask(ViewResultsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            // computeFilters runs here, off the UI thread; the list and the toast wait for mode 1
            // on the handler.
            case 0:
                dialog.computeFilters();
                // Posted, not run, so the adapter and Toast calls happen on the handler's thread.
                dialog.handler.post(dialog.pendingListener);
                return;
            default:
                // Redraw first so the list shows the new colours behind the toast.
                dialog.adapter.notifyDataSetChanged();
                Toast.makeText(dialog.getApplicationContext(),
                        "Filter hits in the last " + AppState.currentGame.history + " games:"
                        + "\n" + AppState.filterNames[0] + ": " + dialog.numberHits
                        + "\n" + AppState.filterNames[1] + ": " + dialog.primeHits
                        + "\n" + AppState.filterNames[2] + ": " + dialog.gapHits
                        + "\n" + AppState.filterNames[3] + ": " + dialog.sumHits,
                        Toast.LENGTH_LONG).show();
        }
    }
}
