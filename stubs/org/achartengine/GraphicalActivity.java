// Stand-in for AChartEngine's GraphicalActivity: shows the chart's title, axis titles and each series
// (title and points) as text instead of drawing it.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ChartFactory.TITLE);
        if (title != null) {
            setTitle(title);
        }
        TextView text = new TextView(this);
        text.setText(describe(title, (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET),
                (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    static String describe(String title, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        StringBuilder sb = new StringBuilder(title == null ? "" : title).append('\n');
        if (renderer != null) {
            sb.append(renderer.getChartTitle()).append('\n');
            sb.append(renderer.getXTitle()).append(" / ").append(renderer.getYTitle()).append('\n');
        }
        if (dataset != null) {
            for (int i = 0; i < dataset.getSeriesCount(); i++) {
                XYSeries series = dataset.getSeriesAt(i);
                sb.append('\n').append(series.getTitle()).append(':');
                for (int k = 0; k < series.getItemCount(); k++) {
                    sb.append(" (").append(series.getX(k)).append(", ").append(series.getY(k)).append(')');
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
