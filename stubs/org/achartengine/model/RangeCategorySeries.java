// Stand-in for AChartEngine's RangeCategorySeries: one (min, max) range per category, in order.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RangeCategorySeries implements Serializable {
    private final String title;
    private final ArrayList<double[]> ranges = new ArrayList<>();

    public RangeCategorySeries(String title) {
        this.title = title;
    }

    public void add(double min, double max) {
        ranges.add(new double[]{min, max});
    }

    public int getItemCount() {
        return ranges.size();
    }

    public double getMinimumValue(int index) {
        return ranges.get(index)[0];
    }

    public double getMaximumValue(int index) {
        return ranges.get(index)[1];
    }

    /**
     * Category k (0-based) sits at x = k + 1 and gives two points there: its min, then its max.
     */
    public XYSeries toXYSeries() {
        XYSeries series = new XYSeries(title);
        for (int k = 0; k < ranges.size(); k++) {
            series.add(k + 1, ranges.get(k)[0]);
            series.add(k + 1, ranges.get(k)[1]);
        }
        return series;
    }
}
