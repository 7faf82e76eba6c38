// Stand-in for AChartEngine's PointStyle: the point shapes the charts ask for (kept, not drawn).
package org.achartengine.chart;

public enum PointStyle {
    /**
     * Only these two shapes exist here, while AChartEngine also has X, TRIANGLE, SQUARE and POINT.
     */
    CIRCLE,
    DIAMOND
}
