/*
 * Serializable holder of chart inputs whose constructor gives the text fields non-null defaults,
 * while numbers and lists start at zero or null. HistoricalChart reads its data rows, label, mode
 * and name.
 */
package app.chart;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChartData implements Serializable {
    private static final long serialVersionUID = -7569647994444146833L;
    public int columns;
    public int count;
    public double[][] data;
    public String formula;
    public String label;
    public String mode;
    public String name;
    public ArrayList ranges;
    public int rows;
    public ArrayList results;
    public double threshold;
    public ArrayList values;

    public ChartData() {
        this.name = "";
        this.label = "";
        this.mode = "N";
        this.formula = "F()";
    }
}
