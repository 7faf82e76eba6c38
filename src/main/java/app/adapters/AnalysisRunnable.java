/*
 * Finds, on a worker thread, the history length at which two pairs of distribution curves differ
 * most, then publishes the curves as a chart through static AppState fields. run calls
 * AppState.computeDistribution twice and stores the best lengths in owner.calcStep and
 * owner.progress. It then fills AppState.cachedChart and posts owner.taskCalculate to
 * owner.chartHandler, or posts owner.taskRefresh if anything throws.
 */
package app.adapters;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import app.chart.ChartData;
import model.Config;

/**
 * Background worker that finds the recommended history periods and builds
 * the chart data for them.
 */
public final class AnalysisRunnable implements Runnable {

    public final AppState owner;
    public final int end;
    public final int start;

    public AnalysisRunnable(AppState owner, int end, int start) {
        this.owner = owner;
        this.end = end;
        this.start = start;
    }

    public void run() {
        AppState owner = this.owner;
        int end = this.end;
        int start = this.start;
        // Looper.prepare throws on a thread that already has a looper, so each run needs a fresh
        // thread.
        Looper.prepare();
        try {
            double[][] data = null;
            double[][] rndMetrics = null;
            Config config = AppState.currentGame.clone();

            // Build Historical chart statistics
            data = new double[5][end - start + 1];
            rndMetrics = AppState.computeDistribution(owner, end, start, config, start);
            data[0] = rndMetrics[0];
            data[1] = rndMetrics[1];
            data[4] = rndMetrics[2];
            rndMetrics = AppState.computeDistribution(owner, end, start, config, 100);
            DrawStorage.smooth(data[2] = rndMetrics[1]);
            DrawStorage.smooth(data[3] = rndMetrics[2]);
            double win = 0;
            double wing = 0;
            // find range
            for (int i = start; i <= end; i++) {
                if (data[2][i - start] - data[1][i - start] > win) {
                    owner.calcStep = i;
                    win = data[2][i - start] - data[1][i - start];
                }
                if (data[3][i - start] - data[4][i - start] > wing) {
                    owner.progress = i;
                    wing = data[3][i - start] - data[4][i - start];
                }
            }
            // loop ends, now prepare the chart data
            AppState.cachedChart = new ChartData();
            AppState.cachedChart.label = "Analyzed History Periods from  " + start + " to " + end;

            // count and rows hold the period bounds, not sizes.
            AppState.cachedChart.count = start;
            AppState.cachedChart.rows = end;

            AppState.cachedChart.values = new ArrayList<Integer>();
            AppState.cachedChart.ranges = new ArrayList<String>();
            AppState.cachedChart.results = new ArrayList<Integer>();

            AppState.cachedChart.data = data;
            AppState.cachedChart.columns = AppState.currentGame.history;
            AppState.cachedChart.name = "The Analyzed History Period";
            AppState.cachedChart.formula = "Count of Winning Numbers";
            AppState.cachedChart.mode = "History (Games)";

            owner.chartHandler.post(owner.taskCalculate);
            // Quit first, so the loop runs what is queued and the thread ends.
            Looper.myLooper().quitSafely();
            Looper.loop();
        } catch (Exception e) {
            owner.chartHandler.post(owner.taskRefresh);
            Looper.myLooper().quitSafely();
            Looper.loop();
            Log.e("Error", "Analytics thread error", e);
        }
    }
}
