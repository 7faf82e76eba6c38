/*
 * Generates candidate number combinations for the lottery in AppState.currentGame and shows them
 * in a list inside a non-cancelable AlertDialog. onCreate runs generate, which draws random
 * candidates and filters them against earlier candidates, the stored history and the enabled
 * statistic lists. generate then scores the survivors by triples seen in past draws and retunes
 * the shared AppState limit and filter flags. computeStatuses afterwards tags each kept number for
 * the ResultsAdapter. Both steps read the shared AppState statistics through getNumbersFor, and
 * generate briefly swaps the game's record list, so the two must run in this order.
 */
package rov.main.dialog;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.adapters.AppState;
import app.adapters.ResultsAdapter;
import app.chart.ChartData;

import listeners.HeaderClickListener;

import model.Config;
import model.DrawRecord;

import rov.main.R;

import stats.histogram.PrimeCounter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Dialog that generates number combinations for the current lottery and lists them.
 */
public class GeneratorDialog extends ListActivity {
    /**
     * Candidates kept by generate; generate replaces this list on each run, so the adapter must be
     * built after it.
     */
    public ArrayList<DrawRecord> results = new ArrayList<DrawRecord>();
    /**
     * Comma-joined text of each kept record, appended to by generate without being cleared first.
     */
    public final ArrayList<String> resultStrings = new ArrayList<String>();
    public ListView listView;
    public AlertDialog dialog;
    /**
     * Shared by every caller of randomInRange, which is synchronized on the class while it uses
     * this generator.
     */
    public static final Random random = new Random();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a cancelled result up front, so that is what the caller gets unless something later
        // replaces it.
        setResult(RESULT_CANCELED, getIntent());
        LayoutInflater layoutInflater = getLayoutInflater();
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.dialog_generator, null);
        listView = layout.findViewById(R.id.generatorListView);

        // Not cancelable, so the dialog closes only through its two buttons, both handled by
        // HeaderClickListener with codes 1 and 0.
        dialog = new AlertDialog.Builder(this).setTitle("Generated")
                .setCancelable(false)
                .setView(layout)
                .setPositiveButton("Send To", new HeaderClickListener(this, 1))
                .setNegativeButton("Close", new HeaderClickListener(this, 0)).create();
        try {
            // computeStatuses reads results, so it has to follow generate; any exception is only
            // logged, and the dialog is still shown, possibly with an empty list.
            generate();
            computeStatuses();

            ResultsAdapter cAdapter = new ResultsAdapter(this, results, false);
            listView.setAdapter(cAdapter);
        } catch (Exception e) {
            Log.e("ViewResultsDialog", e.getMessage(), e);
        }

        dialog.show();
    }

    /**
     * Compares dr with the first start entries of drs and returns true as soon as one shares more
     * than config.columns minus diffecence numbers. Matches are counted over all position pairs,
     * so a value repeated in either record counts more than once. start must not exceed
     * drs.size(). Example: with 6 columns and diffecence 2, a record sharing 5 numbers with a
     * checked entry is too similar, but one sharing 4 is not.
     */
    public static boolean isTooSimilar(ArrayList<DrawRecord> drs, DrawRecord dr, int start, int diffecence) {
        for (int i = 0; i < start; i++) {
            DrawRecord testDR = drs.get(i);
            int[] testNumbers = testDR.getNumbers();
            int nnn = 0;
            int[] numbers = dr.getNumbers();

            for (int j = 0; j < testNumbers.length; j++) {
                for (int m = 0; m < testNumbers.length; m++) {
                    if (testNumbers[j] == numbers[m]) {
                        nnn++;
                    }
                }
            }

            if (nnn > dr.config.columns - diffecence) {
                return true;
            }
        }

        return false;
    }

    /**
     * Draws up to AppState.limit candidates and keeps those that pass the duplicate,
     * history and enabled statistic filters. It then scores the survivors by past triples, adapts
     * the limit for the next run and fills resultStrings.
     */
    public final void generate() {
        final Config currentGame = AppState.currentGame;
        // overallCount fixes the number of attempts at the start; the tuning at the end changes
        // AppState.limit only for the next run.
        int overallCount = AppState.limit;
        int tryDIt = 0;
        int skippedPrimesFilter = 0;
        int skippedSumPrimeFilter = 0;
        int skippedNumbersDistanceFilter = 0;
        int skippedSumOfNumbersFilter = 0;
        int[] numbers = null;

        try {
            Date date = new Date();
            int[] range = null;
            results = new ArrayList<DrawRecord>();

            // Holds the largest value seen in each bonus column across the stored draws, starting
            // from 1.
            range = new int[currentGame.bonus];

            for (int i = 0; i < currentGame.bonus; i++) {
                DrawRecord[] drs = currentGame.getRecordArray();
                int c = currentGame.columns - currentGame.bonus + i;
                int max = 1;
                for (int j = 0; j < drs.length; j++) {
                    int[] nums = drs[j].getNumbers();

                    if (max < nums[c]) {
                        max = nums[c];
                    }
                }
                range[i] = max;
            }

            numbers = new int[currentGame.columns];
            // Each pass draws one candidate; a rejected candidate still uses up an attempt, so
            // fewer than overallCount may be kept.
            for (; tryDIt < overallCount; tryDIt++) {
                // Each main column takes a random value from its allowed list in resultCache when
                // that list is non-empty, otherwise a uniform value from 1 to maxNumber.
                for (int i = 0; i < currentGame.columns - currentGame.bonus; i++) {
                    if (getNumbersFor("Ball#", "" + i).size() == 0) {
                        numbers[i] = randomInRange(1, currentGame.maxNumber);
                    } else {
                        int rand = randomInRange(0, getNumbersFor("Ball#", "" + i).size() - 1);
                        numbers[i] = (Integer) getNumbersFor("Ball#", "" + i).get(rand);
                    }
                }

                // Set when the main numbers are not strictly increasing; such candidates are
                // dropped, e.g. 4, 9, 9 or 12, 5, 20.
                boolean ascending = false;
                for (int i = 0; i < currentGame.columns - currentGame.bonus - 1; i++) {
                    for (int j = i + 1; j < currentGame.columns - currentGame.bonus; j++) {
                        if (numbers[i] >= numbers[j]) {
                            ascending = true;
                        }
                    }
                }

                if (ascending) {
                    continue;
                }

                // Bonus columns are drawn the same way but have no ordering requirement.
                for (int i = currentGame.columns - currentGame.bonus; i < currentGame.columns; i++) {
                    if (getNumbersFor("Ball#", "" + i).size() == 0) {
                        numbers[i] = randomInRange(1, currentGame.maxNumber);
                    } else {
                        int rand = randomInRange(0, getNumbersFor("Ball#", "" + i).size() - 1);
                        numbers[i] = (Integer) getNumbersFor("Ball#", "" + i).get(rand);
                    }
                }

                DrawRecord dr = new DrawRecord(currentGame, date, numbers);
                ArrayList<DrawRecord> draws = results;
                boolean skip = false;
                // Rejects a candidate that shares more than AppState.startAction numbers with any
                // already kept candidate, counted over all position pairs as in isTooSimilar.
                for (int i = 0; i < draws.size(); i++) {
                    DrawRecord testDR = draws.get(i);
                    int[] testNumbers = testDR.getNumbers();
                    int nnn = 0;
                    int[] numbers2 = dr.getNumbers();

                    for (int j = 0; j < testNumbers.length; j++) {
                        for (int m = 0; m < testNumbers.length; m++) {
                            if (testNumbers[j] == numbers2[m]) {
                                nnn++;
                            }
                        }
                    }

                    if (nnn > AppState.startAction) {
                        skip = true;
                        break;
                    }
                }
                if (skip) {
                    continue;
                }
                //Compare with storage
                if (isTooSimilar(currentGame.records, dr, 3, 2)) {
                    continue;
                }
                // The check above rejects a candidate sharing more than columns minus 2 numbers
                // with one of the first three stored draws; this one rejects only at least columns
                // matches with any draw in the whole history.
                ArrayList dra = currentGame.records;
                if (isTooSimilar(dra, dr, dra.size(), 1)) {
                    continue;
                }

                // Puts the candidate at index 0 of a copy of the records, so the filters below
                // read it as drs[rangeFrom] through getRecordArray. Each check treats an exception
                // as a rejection rather than leaving the loop, so the removal below follows.
                ArrayList<DrawRecord> recList = new ArrayList<DrawRecord>(currentGame.records);
                recList.add(0, dr);
                currentGame.setRecords(recList);
                int rangeFrom = 0;
                skip = false;

                // Every column with a non-empty allowed list in resultCache must contain the
                // candidate's value in that column.
                for (int i = 0; i < currentGame.columns; i++) {
                    DrawRecord[] drs = currentGame.getRecordArray();
                    int range2 = currentGame.maxNumber / (currentGame.columns - currentGame.bonus);

                    ArrayList<Integer> list = getNumbersFor("Ball#", "" + i);
                    try {
                        if (list.size() != 0 && !list.contains(drs[rangeFrom].getNumbers()[i])) {
                            skip = true;
                            break;
                        }
                    } catch (Throwable t) {
                        skip = true;
                        break;
                    }
                }

                if (!skip) {

                    // Each enabled filter below runs only while the candidate is still accepted
                    // and counts its own rejections, which drive the auto-disable step at the end;
                    // an empty statistic list lets the candidate pass.
                    if (AppState.primesEnabled) {
                        DrawRecord[] drs = currentGame.getRecordArray();
                        ArrayList list = getNumbersFor("Primes Counter Filter", "");

                        try {
                            // The number of primes in the candidate, as computed by PrimeCounter,
                            // must appear in the filter's list.
                            if (list.size() != 0 && !list.contains(PrimeCounter.countPrimes(drs[rangeFrom]))) {
                                skip = true;
                                skippedPrimesFilter++;
                            }
                        } catch (Throwable t) {
                            skip = true;
                            skippedPrimesFilter++;
                        }
                    }
                }

                if (!skip) {

                    if (AppState.sumPrimesEnabled) {
                        DrawRecord[] drs = currentGame.getRecordArray();
                        ArrayList list = getNumbersFor("Sum of Primes Kft. Filter", "");

                        try {
                            // The candidate's total of prime factors, from PrimeCounter, must
                            // appear in the filter's list.
                            if (list.size() != 0 && !list.contains(PrimeCounter.totalPrimeFactors(drs[rangeFrom]))) {
                                skip = true;
                                skippedSumPrimeFilter++;
                            }
                        } catch (Throwable t) {
                            skip = true;
                            skippedSumPrimeFilter++;
                        }
                    }
                }

                if (!skip) {

                    if (AppState.distanceEnabled) {
                        DrawRecord[] drs = currentGame.getRecordArray();
                        ArrayList<Integer> list = getNumbersFor("Numbers Distance Filter", "");

                        try {
                            if (list.size() != 0) {
                                int nnn = 0;

                                // Takes the gaps between neighbouring main numbers, with the last
                                // gap wrapping round maxNumber, and requires at least two gaps to
                                // be in the list. Example with maxNumber 49 and 5, 12, 30, 44, 46:
                                // gaps 7, 18, 14, 2 and 49 - 46 + 5 = 8.
                                for (int i = 0; i < currentGame.columns - currentGame.bonus; i++) {
                                    int n2 = 1;
                                    int[] nums = drs[rangeFrom].getNumbers();

                                    if (i == currentGame.columns - currentGame.bonus - 1) {
                                        n2 = currentGame.maxNumber - nums[i] + nums[0];
                                    } else {
                                        n2 = nums[i + 1] - nums[i];
                                    }

                                    if (list.contains(n2)) {
                                        nnn++;
                                    }
                                }

                                if (nnn <= 1) {
                                    skip = true;
                                    skippedNumbersDistanceFilter++;
                                }
                            }
                        } catch (Throwable t) {
                                skip = true;
                                skippedNumbersDistanceFilter++;
                        }
                    }
                }

                if (!skip) {

                    if (AppState.sumNumbersEnabled) {
                        DrawRecord[] drs = currentGame.getRecordArray();
                        ArrayList list = getNumbersFor("Sum of Numbers Filter", "");

                        try {
                            if (list.size() != 0) {
                                int nnn = 0;

                                // Each main number itself is looked up, and at least three of them
                                // must be in the list.
                                for (int i = 0; i < currentGame.columns - currentGame.bonus; i++) {
                                    if (list.contains(drs[rangeFrom].getNumbers()[i])) {
                                        nnn++;
                                    }
                                }

                                if (nnn <= 2) {
                                    skip = true;
                                    skippedSumOfNumbersFilter++;
                                }
                            }
                        } catch (Throwable t) {
                            skip = true;
                            skippedSumOfNumbersFilter++;
                        }
                    }
                }

                // Restores the stored history, so later candidates and the triple map see only
                // real draws.
                recList.remove(0);
                currentGame.setRecords(recList);

                if (!skip) {
                    results.add(dr);

                    int cnt = results.size();
                    // Stops once 51 candidates are kept.
                    if (cnt > 50) {
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            // On an unexpected error, the numbers of the candidate in progress are shown in a
            // toast and generation ends with whatever was kept so far.
            String str = "";
            for (int i = 0; i < currentGame.columns; i++) {
                str += " " + numbers[i];
            }
            Toast.makeText(this, "Error in:" + str, Toast.LENGTH_SHORT).show();
        }

        // Build once the counts of how often each triple of main numbers appeared in past draws
        if (currentGame.tripleMap == null) {
            int max = currentGame.maxNumber;
            // A maxNumber-cubed int array indexed by value minus 1, so every main number must lie
            // in 1..maxNumber; it stays on the Config and is reused by later runs.
            currentGame.tripleMap = (int[][][]) Array.newInstance(int.class, max, max, max);
            DrawRecord[] drs = currentGame.getRecordArray();
            // Counting in the innermost loop stops once maxNumber squared distinct cells have
            // become non-zero.
            int cellLimit = currentGame.maxNumber * currentGame.maxNumber;
            int filledCells = 0;
            for (int k = 0; k < drs.length; k++) {
                int[] drawNumbers = drs[k].getNumbers();
                for (int i = 0; i < currentGame.columns - 2 - currentGame.bonus; i++) {
                    for (int j = i + 1; j < currentGame.columns - 1 - currentGame.bonus; j++) {
                        for (int m = j + 1; m < currentGame.columns - currentGame.bonus && filledCells < cellLimit; m++) {
                            int[] row = currentGame.tripleMap[drawNumbers[i] - 1][drawNumbers[j] - 1];
                            if (row[drawNumbers[m] - 1] == 0) {
                                filledCells++;
                            }
                            row[drawNumbers[m] - 1]++;
                        }
                    }
                }
            }
        }

        int[][][] tripleCount = currentGame.tripleMap;

        // A candidate's score is the sum of historical counts over every triple of its main
        // numbers taken in column order; with 6 main numbers that is 20 triples.
        for (DrawRecord dr : results) {
            int c = 0;
            int[] drawNumbers = dr.getNumbers();
            for (int i = 0; i < currentGame.columns - 2 - currentGame.bonus; i++) {
                for (int j = i + 1; j < currentGame.columns - 1 - currentGame.bonus; j++) {
                    for (int m = j + 1; m < currentGame.columns - currentGame.bonus; m++) {
                        c += tripleCount[drawNumbers[i] - 1][drawNumbers[j] - 1][drawNumbers[m] - 1];
                    }
                }
            }
            dr.tripleCount = c;
        }

        ArrayList<DrawRecord> toTrash = new ArrayList<DrawRecord>();
        for (DrawRecord dr : results) {
            if (dr.tripleCount > 4) {
                toTrash.add(dr);
            }
        }

        // Candidates scoring above 4 are dropped only if more than three would remain; otherwise
        // all are kept and a toast says so.
        if (results.size() - toTrash.size() > 3) {
            for (DrawRecord dr : toTrash) {
                results.remove(dr);
            }
        } else {
            Toast.makeText(this, "Skipped Triples Removing", Toast.LENGTH_SHORT).show();
        }
        if (results.size() == 0) {
            Toast.makeText(this, "Try to change:\n- Analyzed History Period\n - Red, Blue or Mixed Numbers\n - Disable some Filters", Toast.LENGTH_SHORT).show();
            // After an empty run, any filter that rejected more than a third of AppState.limit
            // candidates is switched off for later runs.
            if (skippedPrimesFilter > AppState.limit / 3) {
                AppState.primesEnabled = false;
            }
            if (skippedSumPrimeFilter > AppState.limit / 3) {
                AppState.sumPrimesEnabled = false;
        }
            if (skippedNumbersDistanceFilter > AppState.limit / 3) {
                AppState.distanceEnabled = false;
        }
            if (skippedSumOfNumbersFilter > AppState.limit / 3) {
                AppState.sumNumbersEnabled = false;
        }

        } else if (results.size() < 10) {
            // Fewer than 10 results raise the limit by defaultLimit, restarting from defaultLimit
            // once it passes five times that; e.g. with defaultLimit 100 the limit goes 100, 200
            // up to 600, then back to 100.
            AppState.limit = (AppState.limit > AppState.defaultLimit * 5) ? AppState.defaultLimit : AppState.defaultLimit + AppState.limit;
        } else if (results.size() > 100) {
            // Above 100 results, a limit of at least 1000 is halved; a smaller one is reset to
            // defaultLimit.
            AppState.limit = (AppState.limit < 1000) ? AppState.defaultLimit : AppState.limit/2;
        }

        for (DrawRecord dr : results) {
            int[] series = dr.getNumbers();
            // For example, numbers 3, 17, 22 become the string "3, 17, 22".
            String str = "" + series[0];
            for (int j = 1; j < series.length; j++) {
                str += ", " + series[j];
            }

            resultStrings.add(str);
        }
    }

    /**
     * Returns the allowed values for a statistic, keyed by columnName plus title, e.g. Ball#2.
     * Ball# keys come straight from AppState.resultCache. Other keys come from the ChartData in
     * statsByName: its ranges list for generate mode null or Red Numbers, and its values list for
     * Blue Numbers. For any other mode it uses values when threshold is negative, otherwise
     * ranges.
     */
    public static ArrayList getNumbersFor(String columnName, String title) {
        ArrayList list;
        Config currentGame = AppState.currentGame;

        if (columnName.equals("Ball#")) {
            list = AppState.resultCache.get(columnName + title);
            return list;
        }

        if (currentGame.generate == null || currentGame.generate.equals("Red Numbers")) {
            list = AppState.statsByName.get(columnName + title).ranges;
        } else if (currentGame.generate.equals("Blue Numbers")) {
            list = AppState.statsByName.get(columnName + title).values;
        } else {
            if (AppState.statsByName.get(columnName + title).threshold < 0) {
                list = AppState.statsByName.get(columnName + title).values;
            } else {
                list = AppState.statsByName.get(columnName + title).ranges;
            }
        }

        return list;
    }

    /**
     * Returns a value from min to max inclusive. nextInt() % range lies strictly between -range
     * and range, and the sign flip maps it into 0..range-1; e.g. min 1, max 49 and a remainder of
     * -2 give 3. When max equals min - 1 the remainder throws, rand stays 1, and min + 1 is
     * returned.
     */
    public static synchronized int randomInRange(int min, int max) {
        int range = max - min + 1;
        // Sometimes this can return a negative value
        // If it does, flip it and use it anyway
        int rand = 1;
        try {
            rand = random.nextInt() % range;
        } catch (ArithmeticException e) {
            
        }
        if (rand < 0) {
            rand = -rand;
        }
        return min + rand;
    }

    // Status per number: 0 none, 1 in the ranges list, 2 in the values list, 3 repeated from the last draw
    public final void computeStatuses() {
        Config currentGame = AppState.currentGame;

        for (int i = 0; i < results.size(); i++) {
            DrawRecord ff = results.get(i);
            int[] statuses = ff.getNumbers();
            int[] st = new int[statuses.length];
            // Requires at least one stored draw; index 0 is taken as the last draw.
            int[] last = currentGame.getRecordArray()[0].getNumbers();

            for (int k = 0; k < st.length; k++) {
                st[k] = 0;
            }

            // Every column, bonus included, needs a Ball# entry in statsByName. A value found in
            // both lists ends with status 1, since the ranges check runs second.
            for (int k = 0; k < currentGame.columns; k++) {
                ChartData cd = AppState.statsByName.get("Ball#" + k);
                ArrayList cValues = cd.values;

                for (Object o : cValues) {
                    if ((Integer) o == statuses[k]) {
                        st[k] = 2;
                        break;
                    }
                }

                cValues = cd.ranges;

                for (Object o : cValues) {
                    if ((Integer) o == statuses[k]) {
                        st[k] = 1;
                        break;
                    }
                }
            }

            // Main numbers get status 3 when they appear anywhere among the last draw's main
            // numbers, overriding the list statuses.
            for (int j = 0; j < currentGame.columns - currentGame.bonus; j++) {
                for (int k = 0; k < currentGame.columns - currentGame.bonus; k++) {
                    if (statuses[j] == last[k]) {
                        st[j] = 3;
                        break;
                    }
                }
            }
            // Bonus numbers get status 3 only when equal to the same column of the last draw, and
            // the loop ends at the first such column.
            for (int k = currentGame.columns - currentGame.bonus; k < currentGame.columns; k++) {
                if (statuses[k] == last[k]) {
                    st[k] = 3;
                    break;
                }
            }

            ff.types = st;
        }
    }

}
