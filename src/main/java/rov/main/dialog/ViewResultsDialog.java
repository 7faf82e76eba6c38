/*
 * Scores recent draws against statistics and shows the draw history in a dialog. computeFilters
 * walks the first `history` records of the current game. For each one it drops the head of a
 * cloned config's record list and rebuilds per-ball and range analyses from what remains. It then
 * counts which of four filters the draw satisfies and writes a per-number code array into the
 * record's types. onCreate builds the dialog, starts a ResultsTask on a background thread and
 * binds the record list to a ResultsAdapter. deleteSelected removes the adapter's selected record,
 * rewrites the storage file and closes the activity.
 */
package rov.main.dialog;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import stats.histogram.FixedHistogram;
import stats.histogram.PrimeCounter;
import stats.histogram.RangeHistogram;

import app.chart.ChartData;

import handlers.DialogButtonListener;
import handlers.ResultsTask;

import app.adapters.DrawStorage;
import app.adapters.AppState;
import app.adapters.ResultsAdapter;

import model.Config;
import model.DrawRecord;

import rov.main.main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ViewResultsDialog extends ListActivity {
    public static final int DEFAULT_RESULT = 0;
    public ListView listView;
    public ResultsAdapter adapter;
    public AlertDialog historyDialog;
    public Handler handler;
    /**
     * Running counts of draws passing the prime count, prime factor, gap and number filters;
     * computeFilters only adds to them, so repeated calls keep accumulating.
     */
    public int numberHits = 0;
    public int primeHits = 0;
    public int gapHits = 0;
    public int sumHits = 0;
    public final ResultsTask pendingListener = new ResultsTask(this, 1);

    /**
     * Each processed record's types array is overwritten, and each number array must hold at least
     * columns entries.
     */
    public final void computeFilters() {
        Config config = AppState.currentGame;
        ArrayList<DrawRecord> arrayList = config.records;
        Config config2 = config.clone();
        ArrayList<DrawRecord> draws = config2.records;
        for (int i = 0; i < AppState.currentGame.history; i++) {
            ChartData chartData;
            ArrayList<Integer> arrayList2;
            DrawRecord drawRecord = arrayList.get(i);
            int[] nums1 = drawRecord.getNumbers();
            int[] newCodes = new int[nums1.length];
            int[] pass = new int[4];
            // The record after the current one is the comparison draw for repeats, so this read
            // needs at least history + 1 records.
            int[] nums2 = arrayList.get(i + 1).getNumbers();
            // Each pass removes the first entry of config2's list before the histograms are built,
            // so on pass i the statistics come from that list after i + 1 removals.
            draws.remove(0);
            config2.setRecords(draws);
            Hashtable<String, ChartData> tempChartData = new Hashtable<String, ChartData>();
            // Each per-ball analysis is keyed "Ball#" with the zero-based index while its title
            // uses the one-based index; the per-position code pass further down looks them up by
            // the zero-based key.
            for (int j = 0; j < config2.columns; j++) {
                FixedHistogram fixedHistogram = new FixedHistogram(config2, j);
                tempChartData.put("Ball#" + j,
                        DrawStorage.buildAnalysis(fixedHistogram, "Ball#" + (j + 1), config2.history));
            }
            tempChartData.put("Primes Counter Filter",
                    DrawStorage.buildAnalysis(new RangeHistogram(config2, 2),
                            "Primes Counter Filter", config2.history));
            tempChartData.put("Sum of Primes Kft. Filter",
                    DrawStorage.buildAnalysis(new RangeHistogram(config2, 3),
                            "Sum of Primes Kft. Filter", config2.history));
            tempChartData.put("Numbers Distance Filter",
                    DrawStorage.buildAnalysis(new RangeHistogram(config2, 1),
                            "Numbers Distance Filter", config2.history));
            tempChartData.put("Sum of Numbers Filter",
                    DrawStorage.buildAnalysis(new RangeHistogram(config2, 0),
                            "Sum of Numbers Filter", config2.history));
            for (int j = 0; j < AppState.currentGame.columns; j++) {
                newCodes[j] = 0;
            }
            for (int j = 0; j < 4; j++) {
                pass[j] = 0;
            }
            // The four filter lookups use AppState.filterNames[0..3] as keys, so those names must
            // equal keys stored above; Hashtable.get returns null for any other key and the ranges
            // access would throw.
            chartData = tempChartData.get(AppState.filterNames[0]);
            // The draw passes when its prime count appears anywhere in the ranges list; the scan
            // stops at the first match, so a draw adds at most one hit.
            int rc = PrimeCounter.countPrimes(drawRecord);
            Iterator<Integer> it = chartData.ranges.iterator();
            while (it.hasNext()) {
                Integer next = it.next();
                if (next == rc) {
                    pass[0] = 1;
                    this.numberHits += 1;
                    break;
                }
            }
            chartData = tempChartData.get(AppState.filterNames[1]);
            rc = PrimeCounter.totalPrimeFactors(drawRecord);
            it = chartData.ranges.iterator();
            while (it.hasNext()) {
                Integer next = it.next();
                if (next == rc) {
                    pass[1] = 1;
                    this.primeHits += 1;
                    break;
                }
            }
            arrayList2 = tempChartData.get(AppState.filterNames[2]).ranges;
            // Only main numbers (columns minus bonus) are measured here and in the sum-of-numbers
            // check below.
            int rows = config2.columns - config2.bonus;
            rc = 0;
            for (int j = 0; j < rows; j++) {
                int row;
                // The last main number wraps around to the first one
                if (j == AppState.currentGame.columns - AppState.currentGame.bonus - 1) {
                    // With maxNumber 49 and main numbers 5, 12, 20, 33, 40, 47, the gaps are 7, 8,
                    // 13, 7, 7 and the wrap gap is 49 - 47 + 5 = 7.
                    row = AppState.currentGame.maxNumber - nums1[j] + nums1[0];
                } else {
                    row = nums1[j + 1] - nums1[j];
                }
                it = arrayList2.iterator();
                while (it.hasNext()) {
                    if (it.next() == row) {
                        rc += 1;
                        break;
                    }
                }
            }
            // A draw passes the gap filter when at least two of its gaps appear in the distance
            // ranges; each gap counts once however often it is listed.
            if (rc > 1) {
                pass[2] = 1;
                this.gapHits += 1;
            }
            arrayList2 = tempChartData.get(AppState.filterNames[3]).ranges;
            rc = 0;
            for (int j = 0; j < rows; j++) {
                int row = nums1[j];
                it = arrayList2.iterator();
                while (it.hasNext()) {
                    if (it.next() == row) {
                        rc += 1;
                        break;
                    }
                }
            }
            // Passing here needs at least three main numbers found in that analysis's ranges.
            if (rc > 2) {
                pass[3] = 1;
                this.sumHits += 1;
            }
            // Codes per position, bonus positions included: 2 when the number is in the ball's
            // values list, then 1 when it is in the ranges list, which overrides 2 because it is
            // checked second; 0 stays when neither holds.
            for (int j = 0; j < AppState.currentGame.columns; j++) {
                chartData = tempChartData.get("Ball#" + j);
                it = chartData.values.iterator();
                while (it.hasNext()) {
                    if (it.next() == nums1[j]) {
                        newCodes[j] = 2;
                        break;
                    }
                }
                it = chartData.ranges.iterator();
                while (it.hasNext()) {
                    if (it.next() == nums1[j]) {
                        newCodes[j] = 1;
                        break;
                    }
                }
            }
            // Mark main numbers that also occur among the main numbers of the adjacent draw
            for (int j = 0;
                 j < AppState.currentGame.columns - AppState.currentGame.bonus; j++) {
                for (int row = 0;
                     row < AppState.currentGame.columns - AppState.currentGame.bonus; row++) {
                    if (nums1[j] == nums2[row]) {
                        newCodes[j] = 3;
                        break;
                    }
                }
            }
            // Bonus numbers are compared only at the same position in the next record, and the
            // loop stops after the first matching position.
            for (rc = AppState.currentGame.columns - AppState.currentGame.bonus;
                 rc < AppState.currentGame.columns; rc += 1) {
                if (nums1[rc] == nums2[rc]) {
                    newCodes[rc] = 3;
                    break;
                }
            }
            // Code 3 for repeats is written last, so it takes precedence over 1 and 2.
            drawRecord.types = newCodes;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result code 0 is Activity.RESULT_CANCELED; it stays unless deleteSelected removes a row
        // and sets RESULT_OK.
        int contactId = DEFAULT_RESULT;
        setResult(contactId, getIntent());
        RelativeLayout dialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.results_dialog, null);
        listView = (ListView) dialogView.findViewById(R.id.listView);
        // Not cancelable, so the dialog closes only through its three buttons, each a
        // DialogButtonListener with code 2, 1 or 0.
        historyDialog = new AlertDialog.Builder(this)
                .setTitle("Draw History")
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton("Delete", new DialogButtonListener(this, 2))
                .setNeutralButton("Add", new DialogButtonListener(this, 1))
                .setNegativeButton("Close", new DialogButtonListener(this, 0))
                .create();
        try {
            Toast.makeText(getApplicationContext(), "Processing ...", Toast.LENGTH_LONG).show();
            if (!AppState.popupDisabled) {
                Toast.makeText(getApplicationContext(), "Blue color used for most frequently occurring numbers.", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "Red color used for less frequently occuring numbers.", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "Magenta color used for repeated numbers.", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "Click on any numbers to see repeats.", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(), "You can change color in Settings.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Please wait ...", Toast.LENGTH_LONG).show();
            }
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // and is assigned before the worker thread starts so the field is set when that thread
            // runs.
            handler = new Handler();
            new Thread(new ResultsTask(this, 0)).start();
            adapter = new ResultsAdapter(this, AppState.currentGame.records, true);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            // Setup failures are only logged; the dialog is still shown afterwards.
            Log.e("ViewResultsDialog", e.getMessage(), e);
        }
        historyDialog.show();
    }

    /**
     * A selectedRow of -1 means no row is chosen. If writeFile throws, the IOException reaches the
     * caller before setResult and finish run, with the record already removed from the in-memory
     * list.
     */
    public static void deleteSelected(ViewResultsDialog vrd) throws IOException {
        if (vrd.adapter.selectedRow != -1) {
            AppState.currentGame.records.remove(vrd.adapter.selectedRow);
            DrawStorage.writeFile(AppState.currentGame.toRecords(), AppState.filePath);
            Toast.makeText(vrd.getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
            vrd.setResult(RESULT_OK, vrd.getIntent());
        } else {
            Toast.makeText(vrd.getApplicationContext(), "Nothing selected", Toast.LENGTH_LONG).show();
        }
        vrd.finish();
    }
}
