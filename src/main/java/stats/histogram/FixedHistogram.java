/*
 * Builds a normal or uniform frequency histogram for a single column of the draw records, with
 * HistogramBase doing the computation and cell supplying that column's values.
 */
package stats.histogram;

import model.Config;

public final class FixedHistogram
        extends HistogramBase {

    public final int column;


    public FixedHistogram(Config data, int column) {
        // Columns at or past columns minus bonus are uniform; with columns 7 and bonus 1, column 6
        // is uniform and column 5 is last.
        boolean uniform = data.columns - data.bonus <= column;
        boolean first = column == 0;
        boolean last = column == data.columns - data.bonus - 1;
        isUniform = uniform;
        isFirstColumn = first;
        isLastColumn = last;
        this.data = data;
        samples = data.getRecordArray();
        this.smoothing = data.sigma;
        this.column = column;
        int width = data.maxNumber / (data.columns - data.bonus);
    }


    @Override
    public final int cell(int row, int col) {
        // col is ignored, so the column fixed at construction is read.
        return samples[row].getNumbers()[column];
    }


}
