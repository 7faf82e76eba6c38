// Stand-in for AChartEngine's XYSeriesRenderer: series settings plus point style, line width and fill.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    /**
     * Null until set here, while AChartEngine defaults it to PointStyle.POINT.
     */
    private PointStyle pointStyle;
    private float lineWidth = 1.0f;
    private boolean fillPoints;

    public void setPointStyle(PointStyle style) {
        this.pointStyle = style;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setFillPoints(boolean fill) {
        this.fillPoints = fill;
    }
}
