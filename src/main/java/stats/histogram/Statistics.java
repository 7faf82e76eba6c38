package stats.histogram;

/**
 * Statistics helpers for the histograms.
 */
public final class Statistics {

    /**
     * Standard deviation of the values (population form: square root of the mean squared
     * distance from the mean).
     */
    public static double standardDeviation(int[] values) {
        double sum = 0;
        for (int value : values) {
            sum += value;
        }
        // An empty array gives 0.0 / 0 = NaN, so the result is NaN. Example: {2, 4} has mean 3 and
        // squared distances 1 + 1, so the deviation is sqrt(2 / 2) = 1.
        double mean = sum / values.length;
        double squares = 0;
        for (int value : values) {
            squares += (value - mean) * (value - mean);
        }
        return Math.sqrt(squares / values.length);
    }

    /**
     * Scales the array in place so its entries sum to 1; an all-zero array is left as it is.
     */
    public static void normalize(double[] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        // A zero sum, including positive and negative entries that cancel, leaves the array
        // unchanged rather than dividing by zero.
        if (sum != 0) {
            for (int i = 0; i < values.length; i++) {
                values[i] /= sum;
            }
        }
    }
}
