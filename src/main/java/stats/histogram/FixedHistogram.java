package stats.histogram;

import model.Config;

public final class FixedHistogram
        extends HistogramBase {

    /**
     * Index into each draw's numbers that this histogram reads, regardless of the col argument to
     * cell.
     */
    public final int column;


    public FixedHistogram(Config data, int column) {
        // A column index at or past the counted columns is treated as uniform rather than normal.
        boolean uniform = data.totalColumns - data.excludedColumns <= column;
        boolean first = column == 0;
        boolean last = column == data.totalColumns - data.excludedColumns - 1;
        isUniform = uniform;
        isFirstColumn = first;
        isLastColumn = last;
        this.data = data;
        samples = data.getDraws();
        this.smoothing = data.smoothing;
        this.column = column;
        int width = data.maxNumber / (data.totalColumns - data.excludedColumns);
    }


    @Override
    public final int cell(int row, int col) {
        return samples[row].getNumbers()[column];
    }


}
