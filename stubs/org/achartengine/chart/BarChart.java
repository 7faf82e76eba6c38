// Stand-in for AChartEngine's BarChart: only its Type enum, which the range bar charts name.
package org.achartengine.chart;

public abstract class BarChart {
    public enum Type {
        /**
         * Only DEFAULT exists here, while AChartEngine also has STACKED.
         */
        DEFAULT
    }
}
