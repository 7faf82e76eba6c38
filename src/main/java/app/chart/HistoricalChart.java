/*
 * Builds a combined achartengine chart intent from the rows of a ChartData matrix. Row 0 gives the
 * x positions, and rows 1 and 4 become the Statistical and Historical series. Row 2 is drawn as
 * bubbles, split by comparison with row 1, and a row-3 value above 0.01 marks a Last game point.
 * The data field must be set, with at least five rows, before createIntent is called.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.emoji2.text.v_2;
import app.adapters.DrawStorage;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYValueSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public final class HistoricalChart extends DrawStorage {
    public ChartData data;

    @Override
    public final Intent createIntent(Context context) {
        String[] titles = {"Statistical", "Historical"};
        double[][] values = this.data.data;
        ArrayList xValues = new ArrayList();
        // Rows 1 to 4 are indexed up to this length, so each must be at least as long as row 0.
        int length = values[0].length;
        for (int i = 0; i < 2; i++) {
            // Both line series share the same x array.
            xValues.add(values[0]);
        }
        ArrayList yValues = new ArrayList();
        yValues.add(values[1]);
        yValues.add(values[4]);
        int[] colors = {-16711936, Color.rgb(200, 150, 0)};
        XYMultipleSeriesRenderer renderer = DrawStorage.createScatterRenderer(colors, new PointStyle[]{PointStyle.CIRCLE, PointStyle.DIAMOND});
        renderer.setPointSize(5.5f);
        int seriesRendererCount = renderer.getSeriesRendererCount();
        for (int i = 0; i < seriesRendererCount; i++) {
            XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            seriesRenderer.setLineWidth(5.0f);
            seriesRenderer.setFillPoints(true);
        }
        // The y axis runs from 0 to 1.25 times the largest value in rows 1, 2 and 4, since row 3
        // only flags points. Starting at 0 keeps that top bound non-negative.
        double maxValue = 0.0d;
        for (int i = 0; i < length; i++) {
            if (values[1][i] > maxValue) {
                maxValue = values[1][i];
            }
        }
        for (int i = 0; i < length; i++) {
            if (values[2][i] > maxValue) {
                maxValue = values[2][i];
            }
        }
        for (int i = 0; i < length; i++) {
            if (values[4][i] > maxValue) {
                maxValue = values[4][i];
            }
        }
        ChartData chartData = this.data;
        // The x bounds take the first and last entries of row 0 with one unit of margin, so row 0
        // must ascend. For example, x running 1 to 20 with a maxValue of 8 gives 0 to 21 across
        // and 0 to 10 up.
        DrawStorage.configureChart(renderer, chartData.label, chartData.mode, chartData.mode, values[0][0] - 1.0d, values[0][length - 1] + 1.0d, 0.0d, 1.25d * maxValue, Color.LTGRAY);
        renderer.setXLabels((int) values[0][values[0].length - 1]);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        Paint.Align align = Paint.Align.RIGHT;
        renderer.setXLabelsAlign(align);
        renderer.setYLabelsAlign(align);
        renderer.setMargins(new int[]{30, 60, 10, 10});
        // Panning and zooming stop at maxValue, below the 1.25 headroom shown at first.
        renderer.setPanLimits(new double[]{values[0][0] - 1.0d, values[0][values[0].length - 1] + 1.0d, 0.0d, maxValue});
        renderer.setZoomLimits(new double[]{values[0][0] - 1.0d, values[0][values[0].length - 1] + 1.0d, 0.0d, maxValue});
        renderer.setLabelsTextSize(24.0f);
        renderer.setLabelFormat(new DecimalFormat("##"));
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.BLACK);
        renderer.setMarginsColor(Color.BLACK);
        XYMultipleSeriesDataset dataset = DrawStorage.createDataset(titles, xValues, yValues);
        int index = 0;
        XYValueSeries lastGameSeries = new XYValueSeries("Last game");
        // lastIndex ends as the highest flagged index, or -1 if none. Only that one point is kept
        // out of the High P and Low P series, so earlier flagged points appear twice.
        int lastIndex = -1;
        while (index < length) {
            if (values[3][index] > 0.01d) {
                lastGameSeries.add(values[0][index], values[2][index], 1.0d);
                lastIndex = index;
            }
            index++;
        }
        XYSeriesRenderer lastGameRenderer = new XYSeriesRenderer();
        lastGameRenderer.setColor(Color.LTGRAY);
        // Each series and its renderer are inserted at index 0, which keeps dataset and renderer
        // positions paired. The final order is Low P, High P, Last game, Statistical, Historical,
        // matching the five chart types passed at the end.
        dataset.addSeries(0, lastGameSeries);
        renderer.addSeriesRenderer(0, lastGameRenderer);
        XYValueSeries highSeries = new XYValueSeries("High P (Red)");
        for (int i = 0; i < length; i++) {
            // A point goes to High P when row 2 is below row 1 and to Low P otherwise; for
            // example, a row-2 value of 3 against a row-1 value of 5 goes to High P.
            if (values[2][i] < 1.0d * values[1][i] && lastIndex != i) {
                highSeries.add(values[0][i], values[2][i], 1.0d);
            }
        }
        XYSeriesRenderer highRenderer = new XYSeriesRenderer();
        highRenderer.setColor(Color.argb(150, 250, 0, 0));
        dataset.addSeries(0, highSeries);
        renderer.addSeriesRenderer(0, highRenderer);
        XYValueSeries lowSeries = new XYValueSeries("Low P (BLue)");
        for (int i = 0; i < length; i++) {
            if (values[2][i] >= 1.0d * values[1][i] && lastIndex != i) {
                lowSeries.add(values[0][i], values[2][i], 1.0d);
            }
        }
        XYSeriesRenderer lowRenderer = new XYSeriesRenderer();
        lowRenderer.setColor(Color.argb(150, 0, 210, 250));
        dataset.addSeries(0, lowSeries);
        renderer.addSeriesRenderer(0, lowRenderer);
        renderer.setBarSpacing(0.5d);
        return ChartFactory.getCombinedXYChartIntent(context, dataset, renderer, new String[]{"Bubble", "Bubble", "Bubble", "Line", "Cubic"}, this.data.name);
    }

    /** DrawStorage's load callback; nothing is loaded through a chart, so both do nothing. */
    @Override
    public final void onInitialized(v_2 state) {
    }

    @Override
    public final void onFailure(Throwable cause) {
    }
}
