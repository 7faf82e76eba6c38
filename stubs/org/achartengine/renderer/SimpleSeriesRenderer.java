// Stand-in for AChartEngine's SimpleSeriesRenderer: keeps one series' drawing settings (nothing is drawn).
package org.achartengine.renderer;

import java.io.Serializable;
import java.text.NumberFormat;

public class SimpleSeriesRenderer implements Serializable {
    /**
     * Defaults to 0 (transparent) here, while AChartEngine's series colour defaults to blue.
     */
    private int color;
    private boolean displayChartValues;
    private float chartValuesTextSize;
    private float chartValuesSpacing;
    private NumberFormat chartValuesFormat;
    private boolean gradientEnabled;
    private double gradientStartValue;
    private int gradientStartColor;
    private double gradientStopValue;
    private int gradientStopColor;
    private boolean showLegendItem = true;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public void setChartValuesTextSize(float textSize) {
        this.chartValuesTextSize = textSize;
    }

    public void setChartValuesSpacing(float spacing) {
        this.chartValuesSpacing = spacing;
    }

    public void setChartValuesFormat(NumberFormat format) {
        this.chartValuesFormat = format;
    }

    public void setGradientEnabled(boolean enabled) {
        this.gradientEnabled = enabled;
    }

    public void setGradientStart(double value, int color) {
        this.gradientStartValue = value;
        this.gradientStartColor = color;
    }

    public void setGradientStop(double value, int color) {
        this.gradientStopValue = value;
        this.gradientStopColor = color;
    }

    public void setShowLegendItem(boolean show) {
        this.showLegendItem = show;
    }
}
