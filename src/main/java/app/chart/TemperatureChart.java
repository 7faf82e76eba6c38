/*
 * Measures, for each number of the current game, how many draws back it first and second appears,
 * and draws one range bar per number. setChartData computes the full-history bars and replays the
 * history to average those values for numbers that were then drawn. It then lists the numbers
 * whose bars fit the averages. createIntent only reads what setChartData stored, so setChartData
 * must run first.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.widget.Toast;

import androidx.emoji2.text.v_2;
import app.adapters.DrawStorage;
import app.adapters.AppState;

import model.DrawRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.RangeCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class TemperatureChart extends DrawStorage {
    public int binCount;
    public double[] heights;
    public double[] highs;
    public double[] lows;
    public int scale;
    public double[] speeds;
    public int total;
    public int minTemp2 = 0;
    public int threshold = 0;
    public int maxHeight2 = 0;
    public int minTemp3 = -100;
    public String rangeText = "";
    public String recommendation = "";

    /**
     * Bar n runs from lows[n-1] to highs[n-1], and after setChartData both speeds and lows hold
     * total entries. configureChart gets 0 and total/3, then minTemp2/2 by integer division (-7
     * gives -3) and 1. Panning and zooming allow minTemp2-1 to 2 up and down and 0 to total+1
     * across.
     */
    public final Intent createIntent(Context context) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        RangeCategorySeries rangeCategorySeries = new RangeCategorySeries("");
        for (int i = 0; i < this.speeds.length; i++) {
            rangeCategorySeries.add(this.lows[i], this.highs[i]);
        }
        dataset.addSeries(rangeCategorySeries.toXYSeries());
        XYMultipleSeriesRenderer renderer = DrawStorage.createRenderer(new int[]{Color.LTGRAY});
        DrawStorage.configureChart(renderer, "Use Numbers with Temperature range: " + this.rangeText, "Recommended Numbers:" + this.recommendation, "Temperature", 0.0d, (double) (this.total / 3), (double) (this.minTemp2 / 2), 1.0d, -7829368);
        renderer.setBarSpacing(0.5d);
        renderer.setLabelsTextSize(24.0f);
        renderer.setScale(0.05f);
        renderer.setPanLimits(new double[]{0.0d, (double) (this.total + 1), (double) (this.minTemp2 - 1), 2.0d});
        renderer.setZoomLimits(new double[]{0.0d, (double) (this.total + 1), (double) (this.minTemp2 - 1), 2.0d});
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.BLACK);
        renderer.setMarginsColor(Color.BLACK);
        renderer.setShowGrid(true);
        renderer.setAxisTitleTextSize(AppState.labelTextSize);
        renderer.setChartTitleTextSize(AppState.labelTextSize);
        for (int i = 1; i <= this.total; i++) {
            renderer.addXTextLabel(i, i + "");
        }
        renderer.addYTextLabel(0.0d, "0");
        renderer.addYTextLabel(this.minTemp2, this.minTemp2 + "");
        renderer.setMargins(new int[]{50, 60, 10, 10});
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        SimpleSeriesRenderer seriesRendererAt = renderer.getSeriesRendererAt(0);
        seriesRendererAt.setDisplayChartValues(true);
        seriesRendererAt.setChartValuesFormat(new DecimalFormat("##.#"));
        seriesRendererAt.setChartValuesTextSize(AppState.labelTextSize);
        seriesRendererAt.setChartValuesSpacing(10.0f);
        seriesRendererAt.setGradientEnabled(true);
        seriesRendererAt.setGradientStop(0.0d, -65536);
        // The gradient runs from minTemp2/2 up to 0.
        seriesRendererAt.setGradientStart((double) (this.minTemp2 / 2), -16776961);
        seriesRendererAt.setShowLegendItem(false);
        Toast.makeText(context, "Each bar represents a time, in days,\nbetween number occurrance.", Toast.LENGTH_LONG).show();
        return ChartFactory.getRangeBarChartIntent(context, dataset, renderer, BarChart.Type.DEFAULT, "Temperature");
    }

    /**
     * offset is 1-k at draw index k. A number found at index 0 and next at index 3 gets latest 1
     * and previous -2, stored as heights 0 and speeds -3, and height minus speed, 3, is the draw
     * gap. A number never found stores -1 for both, and one found only once stores speeds -1.
     */
    public final void computeBounds(ArrayList arrayList) {
        this.speeds = new double[this.total];
        this.heights = new double[this.total];
        for (int i = 1; i <= this.total; i++) {
            int previous = 0;
            int latest = 0;
            // Offset 0 is the second-newest draw, so a hit is told by these flags, not by 0.
            boolean latestFound = false;
            boolean previousFound = false;
            // offset counts down from 1 for every draw walked through
            int offset = 1;
            for (DrawRecord drawRecord : (ArrayList<DrawRecord>) arrayList) {
                int[] numbers = drawRecord.getNumbers();
                for (int j = 0; j < this.binCount; j++) {
                    if (!latestFound && i == numbers[j]) {
                        latest = offset;
                        latestFound = true;
                        // Breaking here keeps one draw from setting both latest and previous.
                        break;
                    }
                    if (latestFound && i == numbers[j]) {
                        previous = offset;
                        previousFound = true;
                        break;
                    }
                }
                if (latestFound && previousFound) {
                    break;
                }
                offset--;
            }
            this.speeds[i - 1] = previous - 1;
            this.heights[i - 1] = latest - 1;
        }
    }

    /**
     * A number qualifies when highs minus lows is at most threshold. It is listed by speed range
     * if its low is at least minTemp3 and its high at most maxHeight2, and by bar height if its
     * high exceeds maxHeight2. Those tests on the high exclude each other, so no number is added
     * twice.
     */
    public final void buildRecommendations() {
        ArrayList arrayList = new ArrayList();
        String heightList = "";
        String speedList = heightList;
        for (int i = 0; i < this.total; i++) {
            double low = this.lows[i];
            double high = this.highs[i];
            if ((-low) + high <= ((double) this.threshold)) {
                if (low >= ((double) this.minTemp3) && high <= ((double) this.maxHeight2)) {
                    speedList = speedList + ", " + (i + 1);
                    arrayList.add(Integer.valueOf(i + 1));
                }
                if (this.highs[i] > ((double) this.maxHeight2)) {
                    arrayList.add(Integer.valueOf(i + 1));
                    heightList = heightList + ", " + (i + 1);
                }
            }
        }
        // substring(1) drops the leading comma of ", 3, 7". recommendation is appended to, so
        // repeated runs accumulate.
        if (speedList.length() > 2) {
            this.recommendation += "\nBy Speed Range: " + speedList.substring(1);
        }
        if (heightList.length() > 2) {
            this.recommendation += "\nBy Bar Height: " + heightList.substring(1);
        }
        AppState.historyBackup = arrayList;
    }

    /**
     * Any exception is logged and leaves the fields as far as they got; the chartData argument is
     * not read.
     */
    public final void setChartData(ChartData chartData) {
        try {
            ArrayList arrayList = AppState.currentGame.records;
            this.binCount = AppState.currentGame.columns - AppState.currentGame.bonus;
            this.total = AppState.currentGame.maxNumber;
            // scale doubles as the gap limit: (49/6)*3 = 24; bins counts the gaps seen.
            int[] bins = new int[this.scale = (this.total / this.binCount) * 3];
            computeBounds(arrayList);
            // lows and highs keep these full-history arrays, since each replay below assigns fresh
            // speeds and heights.
            this.lows = this.speeds;
            this.highs = this.heights;
            for (int i = 0; i < this.total; i++) {
                // minTemp2 becomes the lowest bar bottom, truncated to int, and never rises above
                // its starting 0.
                if (this.lows[i] < this.minTemp2) {
                    this.minTemp2 = (int) this.lows[i];
                }
            }
            double speedSum = 0.0d;
            double heightSum = 0.0d;
            double spanSum = 0.0d;
            int count = 0;
            // replay the history, starting one draw later each time, and count the gaps of the drawn numbers
            for (int start = 1; start < 100 && start < arrayList.size() / 2; start++) {
                ArrayList arrayList2 = new ArrayList();
                int size = arrayList.size();
                for (int j = start; j < size; j++) {
                    arrayList2.add((DrawRecord) arrayList.get(j));
                }
                computeBounds(arrayList2);
                int[] numbers = ((DrawRecord) arrayList.get(start - 1)).getNumbers();
                for (int ball = 0; ball < this.binCount; ball++) {
                    int index = numbers[ball] - 1;
                    double span = (-this.speeds[index]) + this.heights[index];
                    // Gaps of scale draws or more, and first appearances scale or more draws back,
                    // are left out. With scale 24, a gap of 3 lands in bins[2], and a never-seen
                    // number has span 0, which gives bin -1 and is skipped.
                    if (span < this.scale && this.heights[index] > (-this.scale)) {
                        int bin = ((int) span) - 1;
                        if (bin >= 0 && bin < bins.length) {
                            spanSum += span;
                            bins[bin] = bins[bin] + 1;
                            speedSum += this.speeds[index];
                            heightSum += this.heights[index];
                            count++;
                        }
                    }
                }
            }
            if (count > 0) {
                // Truncation goes toward zero, so average heights of -2.5 and speeds of -9.5 give
                // maxHeight2 -1 and minTemp3 -10. If nothing was counted, minTemp3 keeps -100 and
                // threshold and maxHeight2 stay 0.
                this.maxHeight2 = ((int) (heightSum / count)) + 1;
                this.minTemp3 = ((int) (speedSum / count)) - 1;
                this.threshold = (int) (spanSum / count);
                this.rangeText = this.maxHeight2 + " to " + this.minTemp3 + ", bar Height < " + this.threshold;
            }
            // buildRecommendations reads the thresholds just set, so it must come after them.
            buildRecommendations();
        } catch (Exception e) {
            Log.e("GM.Main.Temperature", "setChartData: ", e);
        }
    }

    /** DrawStorage's load callback; nothing is loaded through a chart, so both do nothing. */
    @Override
    public final void onInitialized(v_2 state) {
    }

    @Override
    public final void onFailure(Throwable cause) {
    }
}
