/*
 * Handles taps on number balls, and mode decides how owner is cast and used. LOTTERY shows the
 * chart for key "Ball#n" on an AppState. GENERATOR starts the HistoricalChart activity for that
 * key from a GeneratorActivity. Any other mode toggles the row selection of a ResultsAdapter.
 * Owner must match the mode, or the cast throws.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.chart.ChartData;
import app.chart.HistoricalChart;
import rov.main.main.GeneratorActivity;

/**
 * Click handlers for the number-ball views. AppState shows the
 * chart for the ball; GeneratorActivity opens the historical chart for it;
 * the selection adapter toggles the selected row. Chosen by the mode.
 */
public final class BallClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final int ballNumber;

    public static final int LOTTERY = 0;
    public static final int GENERATOR = 1;
    public static final int ADAPTER = 2;

    public BallClickListener(Object owner, int ballNumber, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.ballNumber = ballNumber;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case LOTTERY: {
                AppState lc = (AppState) owner;
                String name = "Ball#" + this.ballNumber;
                lc.showChart(name);
                break;
            }
            case GENERATOR: {
                String name = "Ball#" + this.ballNumber;
                GeneratorActivity generatorActivity = (GeneratorActivity) owner;
                try {
                    // A name with no entry yields null data. Any failure while building or
                    // starting the chart is logged and goes no further.
                    ChartData data = AppState.statsByName.get(name);
                    HistoricalChart chartBuilder = new HistoricalChart();
                    chartBuilder.data = data;
                    Intent chartIntent = chartBuilder.createIntent(generatorActivity);
                    generatorActivity.startActivity(chartIntent);
                } catch (Exception e) {
                    Log.e("GM.Main.Generator", "drawChart: " + name + " : ", e);
                }
                break;
            }
            default: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                // Tapping the selected row clears the selection to -1, and tapping another row
                // moves it there. notifyDataSetChanged rebinds the rows so the highlight follows.
                if (adapter.selectedRow == this.ballNumber) {
                    adapter.selectedRow = -1;
                } else {
                    adapter.selectedRow = this.ballNumber;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
