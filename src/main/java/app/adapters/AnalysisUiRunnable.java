/*
 * Runs one of six jobs chosen by mode. COLLECT_LOGS runs on its own thread: it loads every game
 * through AppState.loadLottery, writes an ok or error line per game into MainActivity.logText, and
 * posts owner.taskSetup to owner.mainHandler. The SHOW modes write column 6 of rows 0 to 2 of
 * AppState.summaryTable and then call updateSummary. SHOW_RECOMMENDATION fills that column from
 * the calcStep and progress values left by AnalysisRunnable. Any other mode refreshes the
 * statistics.
 */
package app.adapters;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import model.Config;
import rov.main.main.MainActivity;

/**
 * Runnable used by AppState; the mode selects the task. Any other
 * mode refreshes the statistics.
 */
public final class AnalysisUiRunnable implements Runnable {

    public final int mode;
    public final AppState owner;

    public static final int COLLECT_LOGS = 0;
    public static final int SHOW_LOGS = 1;
    public static final int SHOW_RECOMMENDATION = 2;
    public static final int SHOW_UNAVAILABLE = 3;
    public static final int SHOW_PROGRESS = 4;

    public AnalysisUiRunnable(AppState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public void run() {
        final StringBuffer sba = new StringBuffer();
        switch (mode) {

            case COLLECT_LOGS:
                // Looper.prepare throws if this thread already has a looper, so this mode must run
                // on a thread without one.
                Looper.prepare();

                int j;
                // Cleared first, so a reader during loading sees an empty log rather than the
                // previous one.
                MainActivity.logText = "";
                ArrayList<Config> listGames = DrawStorage.getLottoGames();
                for (j = 0; j < listGames.size(); j++) {
                    // Each game is caught separately, so one failing load is logged and the rest
                    // still run.
                    try {
                        AppState.loadLottery(owner, j);
                        sba.append("ok: " + listGames.get(j).name + "" + '\n');
                    } catch (Exception e) {
                        sba.append("error: " + listGames.get(j).name + "" + '\n'
                                + e.getMessage() + '\n');
                    }
                }
                MainActivity.logText = sba.toString();

                owner.mainHandler.post(owner.taskSetup);
                // Quit first, so the loop runs what is queued and the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
                break;

            case SHOW_LOGS:
                owner.activity.showDialog("Logs", MainActivity.logText);
                break;

            case SHOW_RECOMMENDATION:
                AppState.summaryTable[0][6] = "Recommended Analyzed History";
                AppState.summaryTable[1][6] = "For Red:  " + owner.calcStep + " games";
                AppState.summaryTable[2][6] = "For Blue: " + owner.progress + " games";
                owner.activity.updateSummary();
                break;

            case SHOW_UNAVAILABLE:
                AppState.summaryTable[0][6] = "Unable tu run";
                AppState.summaryTable[1][6] = "More records required";
                AppState.summaryTable[2][6] = "";
                owner.activity.updateSummary();
                break;

            case SHOW_PROGRESS:
                // progressCount counts tenths: 3 shows "Calculating ... 30%".
                AppState.summaryTable[0][6] = "Calculating ... " + 10 * owner.progressCount + "%";
                owner.activity.updateSummary();
                break;

            default:
                try {
                    owner.refreshStatistics();
                } catch (Exception e) {
                    Log.e("Error", "Update UI", e);
                } finally {
                    // Runs even when refreshStatistics throws, so the progress dialog closes
                    // either way.
                    owner.activity.progressDialog.dismiss();
                }
                break;
        }
    }
}
