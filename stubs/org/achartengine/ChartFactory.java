// Stand-in for AChartEngine's ChartFactory: builds the Intent for GraphicalActivity and puts the chart
// model (dataset, renderer, chart types, title) into it as extras. Not a charting engine.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    public static final String DATASET = "dataset";
    public static final String RENDERER = "renderer";
    public static final String TYPES = "types";
    public static final String TITLE = "title";

    private ChartFactory() {
    }

    /**
     * types names one chart type per series, in dataset order.
     */
    public static Intent getCombinedXYChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                                  XYMultipleSeriesRenderer renderer, String[] types, String title) {
        return chartIntent(context, dataset, renderer, types, title);
    }

    public static Intent getRangeBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type, String title) {
        return chartIntent(context, dataset, renderer, new String[]{"RangeBar " + type.name()}, title);
    }

    private static Intent chartIntent(Context context, XYMultipleSeriesDataset dataset,
                                      XYMultipleSeriesRenderer renderer, String[] types, String title) {
        // No argument is checked here, so a null or mismatched dataset, renderer or types array
        // goes into the Intent; AChartEngine throws IllegalArgumentException.
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(DATASET, dataset);
        intent.putExtra(RENDERER, renderer);
        intent.putExtra(TYPES, types);
        intent.putExtra(TITLE, title);
        return intent;
    }
}
