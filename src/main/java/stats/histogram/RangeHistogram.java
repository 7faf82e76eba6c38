/*
 * Builds histograms over values pooled from every main column of each draw record, with mode
 * choosing both what cell yields and how computeHistogram builds the table. Mode 0 counts raw
 * numbers over 1..maxNumber against a flat expectation; mode 1 counts gaps between neighbouring
 * numbers against a smoothed copy of the observed counts. Any other mode uses the base class
 * normal computation on a per-record prime count (mode 2) or total prime factors (the rest). Modes
 * 0 and 1 read only the first columns minus bonus positions. The flags are set false, so the base
 * path centres on the average.
 */
package stats.histogram;

import model.Config;
import app.adapters.DrawStorage;

import java.util.ArrayList;

/**
 * The histogram for the full range of available numbers.
 *
 */

public final class RangeHistogram
        extends HistogramBase {

    public final int mode;


    public RangeHistogram(Config data, int mode) {
        this.mode = mode;
        isUniform = false;
        isFirstColumn = isLastColumn = false;
        this.data = data;
        this.samples = data.getRecordArray();
        this.smoothing = data.sigma;
    }

    @Override
    public void computeHistogram(int rollOffset) {
        switch (mode) {
            case 0: {
                // Mode 0 spans every possible number and its bounds equal the full range, so
                // outOfRangeBins stays empty; each number must lie in 1..maxNumber to index the
                // table.
                minValue = 1;
                maxValue = data.maxNumber;
                this.lowerBound = 1;
                this.upperBound = data.maxNumber;
                table = new double[5][maxValue - minValue + 1];
                upperBins = new ArrayList<>();
                lowerBins = new ArrayList<>();
                outOfRangeBins = new ArrayList<>();
                upperDiffs = new ArrayList<>();
                lowerDiffs = new ArrayList<>();
                final int columns = data.columns - data.bonus;
                // Unlike mode 1 and the base class, every row is counted here, including the first
                // rollOffset rows, and values is not filled.
                for (int row = 0; row < samples.length; row++) {
                    for (int col = 0; col < columns; col++) {
                        int cell = cell(row, col);
                        table[4][cell - minValue]++;
                    }
                }
                double total = 0;
                for (double e : table[4]) {
                    total += e;
                }
                // Flat expected row: 100 rows of 6 main columns over 49 numbers give 600/49 per
                // bin before normalizing.
                final double mean = total / table[4].length;
                for (int i = 0; i < table[0].length; i++) {
                    table[1][i] = mean;
                }
                Statistics.normalize(table[1]);
                Statistics.normalize(table[4]);
                // Row 3 holds every main number of row 0, not just one bin.
                for (int col = 0; col < columns; col++) {
                    int cell = cell(0, col);
                    table[3][cell - minValue]++;
                }
                for (int row = 0; row < rollOffset; row++) {
                    for (int col = 0; col < columns; col++) {
                        int cell = cell(row, col);
                        table[2][cell - minValue]++;
                    }
                }
                Statistics.normalize(table[2]);
                for (int i = 0; i < table[0].length; i++) {
                    table[0][i] = minValue + i;
                }
                for (int i = 0; i < table[0].length; i++) {
                    int key = minValue + i;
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
                break;
            }
            case 1: {
                final int columns = data.columns - data.bonus;
                // One slot per gap from rows 0 to samples.length - rollOffset - 1, flattened row
                // by row.
                values = new int[(samples.length - rollOffset) * (columns)];
                int flat = 0;
                for (int row = 0; row < samples.length - rollOffset; row++) {
                    for (int col = 0; col < columns; col++) {
                        values[flat++] = cell(row, col);
                    }
                }
                minValue = 1;
                maxValue = data.maxNumber;
                stdDev = Statistics.standardDeviation(values);
                // mean is fixed at 1 and only the upper bound depends on spread: smoothing 2 and
                // stdDev 8 give upper 18 with lower 1.
                mean = minValue;
                lowerBound = minValue;
                upperBound = (int) (minValue + smoothing * stdDev + 1);
                table = new double[5][maxValue - minValue + 1];
                upperBins = new ArrayList<>();
                lowerBins = new ArrayList<>();
                outOfRangeBins = new ArrayList<>();
                upperDiffs = new ArrayList<>();
                lowerDiffs = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    int cell = values[i] - minValue;
                    // A gap of 0 maps to slot -1 and is dropped here, as is any negative gap.
                    if (cell >= 0) {
                        table[4][cell]++;
                        // Row 1 starts as a copy of the observed counts and then goes through
                        // DrawStorage.smooth, so the expectation follows the data rather than a
                        // formula.
                        table[1][cell]++;
                    }
                }
                DrawStorage.smooth(table[1]);
                Statistics.normalize(table[1]);
                Statistics.normalize(table[4]);
                final int columns_ = data.columns - data.bonus;
                for (int col = 0; col < columns_; col++) {
                    int cell = cell(0, col);
                    table[3][cell - minValue]++;
                }
                for (int row = 0; row < rollOffset; row++) {
                    for (int col = 0; col < columns_; col++) {
                        int cell = cell(row, col) - minValue;
                        table[2][cell]++;
                    }
                }
                Statistics.normalize(table[2]);
                for (int i = 0; i < table[0].length; i++) {
                    table[0][i] = minValue + i;
                }
                for (int i = 0; i < table[0].length; i++) {
                    int key = minValue + i;
                    if (key >= lowerBound && key <= upperBound) {
                        // Same split as mode 0; gaps above upperBound go to outOfRangeBins.
                        if (table[2][i] < table[1][i]) {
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
                break;
            }
            default: {
                // Mode 2, higher modes and negative modes reach the base computation, which passes
                // rollOffset as col; cell ignores col for these modes.
                super.computeHistogram(rollOffset);
            }
        }
    }


    @Override
    public final int cell(int row, int col) {
        switch (mode) {
            case 0: {
                return samples[row].getNumbers()[col];
            }
            case 1: {
                int[] numbers = samples[row].getNumbers();
                if (col == data.columns - data.bonus - 1) {
                    // The last main column wraps around: with maxNumber 49 and numbers 3, 10, 40,
                    // the gaps are 7, 30 and 49 - 40 + 3 = 12.
                    return data.maxNumber - numbers[col] + numbers[0];
                }
                return numbers[col + 1] - numbers[col];
            }
            case 2: {
                // Modes 2 and above yield one value per record, ignoring col.
                return PrimeCounter.countPrimes(samples[row]);
            }
            default: {
                return PrimeCounter.totalPrimeFactors(samples[row]);
            }
        }
    }


}
