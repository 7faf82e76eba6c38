// Stand-in for AChartEngine's XYValueSeries: an XYSeries whose points also carry a value (bubble size).
package org.achartengine.model;

import java.util.ArrayList;

public class XYValueSeries extends XYSeries {
    private final ArrayList<Double> values = new ArrayList<>();

    public XYValueSeries(String title) {
        super(title);
    }

    public void add(double x, double y, double value) {
        super.add(x, y);
        values.add(value);
    }

    @Override
    public void add(double x, double y) {
        add(x, y, 0.0d);
    }

    public double getValue(int index) {
        return values.get(index);
    }
}
