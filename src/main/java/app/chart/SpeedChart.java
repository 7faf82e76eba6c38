/*
 * Turns the current game's draw history into one range bar per number and a text recommendation.
 * setChartData drives the work in order. computeBounds builds each number's bar from its first and
 * second appearances in the draw list, computeRanges replays the history to average the bars of
 * numbers that were then drawn, and buildRecommendations picks numbers whose bars fit those
 * averages. createIntent only draws the arrays and strings left behind, so setChartData must run
 * first.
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

public final class SpeedChart extends DrawStorage {
    public int binCount;
    public double[] heights;
    public int[] histogram;
    public double[] highs;
    public int maxHeight;
    public double[] speeds;
    public int total;
    public double[] lows;
    public double scale;
    public double maxSpeed = 5.0d;
    public double minSpeed2 = 0.0d;
    public int minSpeed;
    public String rangeText = "";
    public String recommendation = "";
    public int barThreshold = 0;

    /**
     * Bar n is drawn from speeds[n-1] to heights[n-1]. configureChart gets 0 and total/3, then
     * minSpeed2 and maxSpeed truncated to int. Panning and zooming allow 0 to total+1 across and
     * one extra unit each way up and down.
     */
    public final Intent createIntent(Context context) {
        int i;
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        RangeCategorySeries rangeCategorySeries = new RangeCategorySeries("");
        for (int index = 0; index < this.total; index++) {
            rangeCategorySeries.add(this.speeds[index], this.heights[index]);
        }
        dataset.addSeries(rangeCategorySeries.toXYSeries());
        XYMultipleSeriesRenderer renderer = DrawStorage.createRenderer(new int[]{Color.LTGRAY});
        DrawStorage.configureChart(renderer, "Use Numbers with Speed range: " + this.rangeText, "Recommended Numbers:" + this.recommendation, "Speed", 0.0d, (double) (this.total / 3), (double) ((int) this.minSpeed2), (double) ((int) this.maxSpeed), -7829368);
        renderer.setBarSpacing(0.5d);
        renderer.setLabelsTextSize(24.0f);
        renderer.setScale(0.05f);
        renderer.setPanLimits(new double[]{0.0d, (double) (this.total + 1), this.minSpeed2 - 1.0d, this.maxSpeed + 1.0d});
        renderer.setZoomLimits(new double[]{0.0d, (double) (this.total + 1), this.minSpeed2 - 1.0d, this.maxSpeed + 1.0d});
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.BLACK);
        renderer.setMarginsColor(Color.BLACK);
        renderer.setShowGrid(true);
        renderer.setAxisTitleTextSize(AppState.labelTextSize);
        renderer.setChartTitleTextSize(AppState.labelTextSize);
        for (i = 1; i <= this.total; i++) {
            renderer.addXTextLabel(i, i + "");
        }
        renderer.addYTextLabel(this.maxSpeed, this.maxSpeed + "");
        renderer.addYTextLabel(this.minSpeed2, this.minSpeed2 + "");
        renderer.setMargins(new int[]{50, 60, 10, 10});
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        SimpleSeriesRenderer seriesRendererAt = renderer.getSeriesRendererAt(0);
        seriesRendererAt.setDisplayChartValues(true);
        seriesRendererAt.setChartValuesTextSize(AppState.labelTextSize);
        seriesRendererAt.setChartValuesSpacing(10.0f);
        seriesRendererAt.setGradientEnabled(true);
        // The gradient spans half of each y bound, from minSpeed2/2 to maxSpeed/2.
        seriesRendererAt.setGradientStop(this.maxSpeed / 2.0d, -65536);
        seriesRendererAt.setGradientStart(this.minSpeed2 / 2.0d, -12303292);
        seriesRendererAt.setShowLegendItem(false);
        seriesRendererAt.setChartValuesFormat(new DecimalFormat("##.#"));
        Toast.makeText(context, "Each bar represents Numbers Speed", Toast.LENGTH_LONG).show();
        return ChartFactory.getRangeBarChartIntent(context, dataset, renderer, BarChart.Type.DEFAULT, "Speed Numbers");
    }

    /**
     * For number i, highs[i-1] drops by 1/scale, 2/scale and so on for each draw scanned up to its
     * first appearance, and lows[i-1] drops further in the same way up to its next appearance.
     * With scale 8, a first appearance at index 1 and the next at index 4 give highs = -(1+2)/8 =
     * -0.375 and lows = -0.375-(1+2+3)/8 = -1.125. A number never seen keeps 0 for both, and one
     * seen once keeps lows at 0. Both arrays are replaced on every call.
     */
    public final void computeBounds(ArrayList list) {
        this.highs = new double[this.total];
        this.lows = new double[this.total];
        for (int i = 1; i <= this.total; i++) {
            boolean found = false;
            int drawIndex = 0;
            while (!found && drawIndex < list.size()) {
                int[] numbers = ((DrawRecord) list.get(drawIndex)).getNumbers();
                boolean hit = false;
                for (int j = 0; j < this.binCount; j++) {
                    if (i == numbers[j]) {
                        hit = true;
                        break;
                    }
                }
                drawIndex++;
                if (hit) {
                    // each draw passed before the first occurrence lowers the bar top by a growing step
                    for (int step = 0; step < drawIndex; step++) {
                        this.highs[i - 1] = this.highs[i - 1] - ((step + 1.0d) / this.scale);
                    }
                    int gap = 0;
                    // The scan resumes after the first hit, and gap counts the draws up to and
                    // including the second one.
                    while (!found && drawIndex < list.size()) {
                        int[] nextNumbers = ((DrawRecord) list.get(drawIndex)).getNumbers();
                        boolean nextHit = false;
                        for (int j = 0; j < this.binCount; j++) {
                            if (i == nextNumbers[j]) {
                                nextHit = true;
                                break;
                            }
                        }
                        drawIndex++;
                        gap++;
                        if (nextHit) {
                            double[] lows = this.lows;
                            int index = i - 1;
                            lows[index] = this.highs[index];
                            for (int step = 0; step < gap; step++) {
                                this.lows[index] = this.lows[index] - ((step + 1.0d) / this.scale);
                            }
                            found = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * A number qualifies only if height minus speed is at most barThreshold. It is then listed by
     * speed range when speed >= minSpeed and height <= maxHeight, and by bar height when height >
     * maxHeight. These height tests exclude each other, so no number is added twice, and numbers
     * are reported 1-based.
     */
    public final void buildRecommendations() {
        ArrayList arrayList = new ArrayList();
        String heightList = "";
        String speedList = heightList;
        for (int i = 0; i < this.total; i++) {
            double speed = this.speeds[i];
            double height = this.heights[i];
            if ((-speed) + height <= ((double) this.barThreshold)) {
                if (speed >= ((double) this.minSpeed) && height <= ((double) this.maxHeight)) {
                    speedList = speedList + ", " + (i + 1);
                    arrayList.add(Integer.valueOf(i + 1));
                }
                if (this.heights[i] > ((double) this.maxHeight)) {
                    arrayList.add(Integer.valueOf(i + 1));
                    heightList = heightList + ", " + (i + 1);
                }
            }
        }
        // Each list begins with ", ", and substring(1) drops the comma, leaving for example " 3,
        // 7". recommendation is appended to, so a second run adds to the first.
        if (speedList.length() > 2) {
            this.recommendation += "\nBy Speed Range: " + speedList.substring(1);
        }
        if (heightList.length() > 2) {
            this.recommendation += "\nBy Bar Height: " + heightList.substring(1);
        }
        AppState.historyList = arrayList;
    }

    /**
     * Runs the whole computation; any exception is logged and leaves the fields as far as they
     * got. The chartData argument is not read.
     */
    public final void setChartData(ChartData chartData) {
        try {
            ArrayList arrayList = AppState.currentGame.records;
            // With binCount 6 and total 49, scale is 49/6 = 8 by integer division. A binCount of
            // zero throws ArithmeticException, which the catch logs.
            this.binCount = AppState.currentGame.columns - AppState.currentGame.bonus;
            this.total = AppState.currentGame.maxNumber;
            this.scale = this.total / this.binCount;
            computeBounds(arrayList);
            // speeds and heights keep these full-history arrays, because computeRanges calls
            // computeBounds again and that assigns fresh highs and lows.
            this.speeds = this.lows;
            this.heights = this.highs;
            for (int i = 0; i < this.speeds.length; i++) {
                // A bar's bottom is the lower of its two ends.
                double bottom = Math.min(this.speeds[i], this.heights[i]);
                if (bottom < this.minSpeed2) {
                    this.minSpeed2 = bottom;
                }
                // heights never rise above 0, so maxSpeed keeps its starting 5.0 here, while
                // minSpeed2 falls to the lowest bar bottom.
                if (this.heights[i] > this.maxSpeed) {
                    this.maxSpeed = this.heights[i];
                }
            }
            // computeRanges must come before buildRecommendations, which reads the thresholds it
            // sets.
            computeRanges();
            buildRecommendations();
        } catch (Exception e) {
            Log.e("GM.Main.SpeedChart", "setChartData: ", e);
        }
    }

    /**
     * limit is (1+2+...+N)/scale with N = (total/binCount)*3; for 49 numbers and 6 balls, N is 24
     * and limit is 300/8 = 37.5.
     */
    public final void computeRanges() {
        ArrayList arrayList = AppState.currentGame.records;
        double lowSum = 0.0d;
        double limit = 0.0d;
        int i = 0;
        while (true) {
            if (i >= (this.total / this.binCount) * 3) {
                break;
            }
            limit += (i + 1) / this.scale;
            i++;
        }
        this.histogram = new int[(this.total / this.binCount) * 3];
        double highSum = 0.0d;
        double spanSum = 0.0d;
        int count = 0;
        // replay the history, starting one draw later each time, and measure the drawn numbers' bars
        for (int start = 1; start < 100 && start < arrayList.size() / 2; start++) {
            ArrayList arrayList2 = new ArrayList();
            int size = arrayList.size();
            for (int j = start; j < size; j++) {
                arrayList2.add((DrawRecord) arrayList.get(j));
            }
            computeBounds(arrayList2);
            int[] numbers = ((DrawRecord) arrayList.get(start - 1)).getNumbers();
            for (int ball = 0; ball < this.binCount; ball++) {
                // span is highs minus lows. A number with no second appearance gives a span of 0
                // or less, and any span below 1 gives bin -1, so both are skipped.
                double span = (-this.lows[numbers[ball] - 1]) + this.highs[numbers[ball] - 1];
                if (span < limit && this.highs[numbers[ball] - 1] > (-limit)) {
                    int bin = ((int) span) - 1;
                    if (bin >= 0 && bin < this.histogram.length) {
                        spanSum += span;
                        int[] histogram = this.histogram;
                        histogram[bin] = histogram[bin] + 1;
                        lowSum += this.lows[numbers[ball] - 1];
                        highSum += this.highs[numbers[ball] - 1];
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            // Casting truncates toward zero, so average heights of -2.7 and lows of -9.2 give
            // maxHeight -1 and minSpeed -10. With nothing counted, all three thresholds stay 0 and
            // rangeText stays empty.
            this.maxHeight = ((int) (highSum / count)) + 1;
            this.minSpeed = ((int) (lowSum / count)) - 1;
            this.barThreshold = (int) (spanSum / count);
            this.rangeText = this.maxHeight + " to " + this.minSpeed + ", bar Height < " + this.barThreshold;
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
