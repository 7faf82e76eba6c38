/*
 * Computes frequency tables for one stream of integers read through the abstract cell method,
 * which subclasses implement. computeHistogram reads the values and sets bounds, either from min
 * and max (uniform) or from a mean plus and minus smoothing standard deviations (normal). It then
 * fills the table rows and sorts each bin key into the lower, upper or out-of-range lists. All
 * results land in public fields, so computeHistogram must run before table or the bin lists are
 * read, and each call replaces them. sortPairs reorders two parallel lists by their values.
 */
package stats.histogram;

import java.util.ArrayList;

/**
 * This is an all-in-one class for calculating, storing, and manipulating frequency tables
 * for different types of distribution (uniform, normal).
 *
 * @see RangeHistogram
 * @see FixedHistogram
 *
 */


public abstract class HistogramBase {

    /**
     * Inclusive key range used to split bins into lower and upper lists; keys outside it go to
     * outOfRangeBins.
     */
    public double lowerBound;
    public double upperBound;
    public model.DrawRecord[] samples;
    public model.Config data;
    public int[] values;
    public int minValue;
    public int maxValue;
    // rows: 0 bin values, 1 expected frequency, 2 frequency in the first rollOffset rows,
    // 3 first row, 4 overall frequency
    public double[][] table;
    public double mean;
    public double stdDev;
    public boolean isUniform;
    public boolean isFirstColumn;
    public boolean isLastColumn;
    /**
     * Number of standard deviations added on each side of the mean, taken from Config.sigma.
     */
    public int smoothing;
    public ArrayList upperBins;
    public ArrayList lowerBins;
    public ArrayList outOfRangeBins;
    public ArrayList upperDiffs;
    public ArrayList lowerDiffs;


    /**
     * Works on parallel raw lists whose values must be Doubles and keys Integers, or the casts
     * fail. Whenever a later value exceeds the one at position i, that pair is moved to position
     * i, and keys get exactly the same edits as values so each key stays with its value. Lists of
     * size 0 or 1 are left untouched.
     */
    public static void sortPairs(ArrayList keys, ArrayList values) {
        if (keys.size() > 1) {
            for (int i = 0; i < keys.size() - 1; i++) {
                for (int k = i + 1; k < keys.size(); k++) {
                    if ((double) values.get(i) < (double) values.get(k)) {
                        values.add(i, (double) values.get(k));
                        values.remove(k + 1);
                        keys.add(i, (int) keys.get(k));
                        keys.remove(k + 1);
                        values.add(k, (double) values.get(i + 1));
                        values.remove(i + 1);
                        keys.add(k, (int) keys.get(i + 1));
                        keys.remove(i + 1);
                    }
                }
            }
        }
    }


    public void computeHistogram(int rollOffset) {
        // rollOffset is also passed as the col argument of cell, and samples.length must exceed it
        // or reading values[0] below fails.
        values = new int[samples.length - rollOffset];
        for (int row = 0; row < samples.length - rollOffset; row++) {
            values[row] = cell(row, rollOffset);
        }
        minValue = values[0];
        maxValue = minValue;
        for (int i = 1; i < values.length; i++) {
            if (minValue > values[i]) {
                minValue = values[i];
            }
            if (maxValue < values[i]) {
                maxValue = values[i];
            }
        }
        if (isUniform) {
            lowerBound = minValue;
            upperBound = maxValue;
        } else {
            stdDev = Statistics.standardDeviation(values);
            // The first column centres the curve on its minimum and the last on its maximum; other
            // columns use the arithmetic mean.
            if (isFirstColumn) {
                mean = minValue;
            } else if (isLastColumn) {
                mean = maxValue;
            } else {
                double avg = 0;
                for (int e : values) {
                    avg += e;
                }
                mean = avg / values.length;
            }
            // Example: mean 10, stdDev 3 and smoothing 2 give 3 and 17 after truncation, which are
            // then clamped into minValue..maxValue.
            lowerBound = (int) (mean - smoothing * stdDev - 1);
            upperBound = (int) (mean + smoothing * stdDev + 1);
            if (upperBound > maxValue) {
                upperBound = maxValue;
            }
            if (lowerBound < minValue) {
                lowerBound = minValue;
            }
        }
        // One slot per integer from minValue to maxValue, so min 4 and max 9 give 6 bins.
        table = new double[5][maxValue - minValue + 1];
        upperBins = new ArrayList<>();
        lowerBins = new ArrayList<>();
        outOfRangeBins = new ArrayList<>();
        upperDiffs = new ArrayList<>();
        lowerDiffs = new ArrayList<>();
        if (isUniform) {
            for (int i = 0; i < values.length; i++) {
                table[1][values[i] - minValue]++;
            }
            // The overall row keeps the observed counts; the expected row becomes their flat mean.
            table[4] = table[1].clone();
            double total = 0;
            for (double e : table[1]) {
                total += e;
            }
            double mean = total / table[1].length;
            for (int i = 0; i < table[0].length; i++) {
                table[1][i] = mean;
            }
            Statistics.normalize(table[1]);
        } else {
            for (int i = 0; i < table[0].length; i++) {
                // Normal density at each bin key, using the mean and stdDev found above.
                double z = (minValue + i - mean) / stdDev;
                table[1][i] = Math.exp(-(z * z) / 2.0) / (Math.sqrt(2 * Math.PI) * stdDev);
            }
            for (int i = 0; i < values.length; i++) {
                // Calls cell again rather than reading values; it gives the same numbers for the
                // same row and col.
                int cell = cell(i, rollOffset) - minValue;
                table[4][cell]++;
            }
        }
        Statistics.normalize(table[4]);
        Statistics.normalize(table[1]);
        // Only one bin of row 3 is set: the one holding row 0's value.
        table[3][cell(0, rollOffset) - minValue]++;
        for (int row = 0; row < rollOffset; row++) {
            int cell = cell(row, rollOffset) - minValue;
            table[2][cell]++;
        }
        Statistics.normalize(table[2]);
        for (int i = 0; i < table[0].length; i++) {
            table[0][i] = minValue + i;
        }
        for (int i = 0; i < table[0].length; i++) {
            int key = minValue + i;
            // Ties between recent and expected frequency go to upperBins. Example: expected 0.05
            // and recent 0.02 put the key in lowerBins with difference 0.03.
            if (key >= lowerBound && key <= upperBound) {
                if (table[2][i] < table[1][i] * 1.0) {
                    lowerBins.add(key);
                    lowerDiffs.add(table[1][i] - table[2][i]);
                } else {
                    upperBins.add(key);
                    upperDiffs.add(table[2][i] - table[1][i]);
                }
            } else {
                outOfRangeBins.add(key);
            }
        }
    }


    public abstract int cell(int row, int col);


}
