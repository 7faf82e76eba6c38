package app.chart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeSet;
import java.util.stream.IntStream;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalActivity;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapters.AppState;
import app.adapters.DrawStorage;
import com.android.billingclient.api.BillingClient;
import items.ListItem;
import items.TripleItem;
import model.Config;
import model.DrawRecord;
import stats.histogram.FixedHistogram;
import rov.main.main.*;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private MainActivity main;

    /** Loads 300 random draws of a 6 / 49 game (the analysis needs many) through MainActivity. */
    @Before
    public void loadGame() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getExternalFilesDir("db"), "XX_6_49_0");
        // The fixed seed gives the same draws on every run.
        Random rnd = new Random(5);
        try (FileWriter w = new FileWriter(file)) {
            for (int d = 0; d < 300; d++) {
                TreeSet<Integer> set = new TreeSet<>();
                // The TreeSet yields six distinct numbers in ascending order.
                while (set.size() < 6) {
                    set.add(1 + rnd.nextInt(49));
                }
                // The month and year determine d, so all 300 dates differ. For example, d = 0
                // gives 01/01/2020 and d = 12 gives 01/13/2019.
                w.write(String.format("%02d/%02d/%d", 1 + d % 12, 1 + d % 28, 2020 - d / 12));
                for (int n : set) {
                    w.write("," + n);
                }
                w.write("\n");
            }
        }
        main.controller.handleResult(1, Activity.RESULT_OK, new Intent().putExtra("RESULT_FILE", file.getPath()));
        // At 300 draws the loader adds no records.
        assertEquals(300, AppState.currentGame.records.size());
    }

    @After
    public void clear() {
        AppState.currentGame = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent chart(int action) {
        main.controller.onMenuAction(action);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GraphicalActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static XYSeries series(Intent intent, String title) {
        XYMultipleSeriesDataset d = (XYMultipleSeriesDataset) intent.getSerializableExtra(ChartFactory.DATASET);
        for (int i = 0; i < d.getSeriesCount(); i++) {
            if (d.getSeriesAt(i).getTitle().equals(title)) {
                return d.getSeriesAt(i);
            }
        }
        throw new AssertionError("no series " + title);
    }

    private static void assertSeries(double[] x, double[] y, XYSeries s) {
        assertEquals(x.length, s.getItemCount());
        for (int i = 0; i < x.length; i++) {
            assertEquals(x[i], s.getX(i), 0);
            // x values must match exactly; y values may differ by rounding up to 1e-12.
            assertEquals(y[i], s.getY(i), 1e-12);
        }
    }

    @Test
    public void ballAndFilterChartsCarryTheComputedSeries() {
        double[][] ball = AppState.statsByName.get("Ball#2").data;
        Intent intent = chart(22);
        // Menu action 22 charts the "Ball#2" statistics under the title "Ball#3": the key counts
        // from 0 and the title from 1.
        assertEquals("Ball#3", intent.getStringExtra(ChartFactory.TITLE));
        assertSeries(ball[0], ball[1], series(intent, "Statistical"));
        assertSeries(ball[0], ball[4], series(intent, "Historical"));
        assertEquals(1, series(intent, "Last game").getItemCount());

        double[][] sum = AppState.statsByName.get("Sum of Numbers Filter").data;
        intent = chart(13);
        assertSeries(sum[0], sum[4], series(intent, "Historical"));

        // a bonus ball's (uniform) histogram keeps the observed frequencies in its overall row
        Config bonusGame = AppState.currentGame.clone();
        bonusGame.bonus = 1;
        double[][] bonus = DrawStorage.buildAnalysis(new FixedHistogram(bonusGame, 5), "Ball#5", bonusGame.history).data;
        // Frequencies are counted over records 0 to sampled - 1. For each bonus value x, that is
        // its count divided by sampled.
        int sampled = bonusGame.records.size() - bonusGame.history;
        for (int i = 0; i < bonus[0].length; i++) {
            int count = 0;
            for (int r = 0; r < sampled; r++) {
                count += bonusGame.records.get(r).getNumbers()[5] == bonus[0][i] ? 1 : 0;
            }
            assertEquals(count / (double) sampled, bonus[4][i], 1e-12);
        }
    }

    private static boolean drawn(DrawRecord record, int number) {
        return IntStream.of(record.getNumbers()).anyMatch(n -> n == number);
    }

    @Test
    public void temperatureAndSpeedRecommendNumbersByTheirRanges() {
        double[] ball0 = AppState.statsByName.get("Ball#0").data[1].clone();
        TemperatureChart t = new TemperatureChart();
        t.setChartData(new ChartData());
        // Setting the chart data must leave Ball#0's row 1 unchanged.
        assertArrayEquals(ball0, AppState.statsByName.get("Ball#0").data[1], 0);
        SpeedChart s = new SpeedChart();
        s.setChartData(new ChartData());
        ArrayList<Integer> expectT = new ArrayList<>(), expectS = new ArrayList<>();
        for (int n = 1; n <= 49; n++) {
            double lo = t.lows[n - 1], hi = t.highs[n - 1];
            // The expected picks are recomputed from the chart's own bounds and thresholds.
            if (hi - lo <= t.threshold && (lo >= t.minTemp3 && hi <= t.maxHeight2 || hi > t.maxHeight2)) {
                expectT.add(n);
            }
            lo = s.speeds[n - 1];
            hi = s.heights[n - 1];
            if (hi - lo <= s.barThreshold && (lo >= s.minSpeed && hi <= s.maxHeight || hi > s.maxHeight)) {
                expectS.add(n);
            }
        }
        assertFalse(expectT.isEmpty() || expectS.isEmpty());
        // The temperature picks land in historyBackup and the speed picks in historyList.
        assertEquals(expectT, AppState.historyBackup);
        assertEquals(expectS, AppState.historyList);

        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) chart(15).getSerializableExtra(ChartFactory.RENDERER);
        assertEquals("Recommended Numbers:" + s.recommendation, r.getXTitle());
        assertEquals("Temperature", chart(14).getStringExtra(ChartFactory.TITLE));

        // the speed chart's y range reaches every bar's bottom
        for (int i = 0; i < 49; i++) {
            assertTrue(s.minSpeed2 <= Math.min(s.speeds[i], s.heights[i]));
        }
        // a number last drawn in the second-newest draw: offset 0, stored as -1
        ArrayList<DrawRecord> records = AppState.currentGame.records;
        // n is drawn in record 1 but not in record 0. getAsInt throws if record 1 has no such
        // number.
        int n = IntStream.of(records.get(1).getNumbers()).filter(x -> !drawn(records.get(0), x)).findFirst().getAsInt();
        int previous = 2;
        while (!drawn(records.get(previous), n)) {
            previous++;
        }
        t.computeBounds(records);
        assertEquals(-1, t.heights[n - 1], 0);
        // The speed holds the negated index of the next older draw that contains n.
        assertEquals(-previous, t.speeds[n - 1], 0);
    }

    private static String texts(ArrayList items) {
        StringBuilder b = new StringBuilder();
        for (Object item : items) {
            b.append(((ListItem) item).text).append(' ');
        }
        return b.toString();
    }

    @Test
    public void statByNumberSortsByNumberThenByFrequency() {
        StatByNumberActivity a = Robolectric.buildActivity(StatByNumberActivity.class).setup().get();
        String byNumber = "";
        for (int n = 1; n <= 49; n++) {
            byNumber += n + " ";
        }
        assertEquals(byNumber, texts(a.numberAdapter.items));

        a.onMenuItemClick(a.sortMenu.getMenu().findItem(1));
        ChartData sum = AppState.statsByName.get("Sum of Numbers Filter");
        String expect = "";
        for (Object n : sum.ranges) {
            expect += n + " ";
        }
        // After sorting, the list shows the ranges and then the values in reverse order.
        for (int i = sum.values.size() - 1; i >= 0; i--) {
            expect += sum.values.get(i) + " ";
        }
        assertEquals(expect, texts(a.numberAdapter.items));
    }

    @Test
    public void triplesListFrequentNeverOccurredAndPickedTriples() {
        // a draw held twice is counted once
        AppState.currentGame.records.add(AppState.currentGame.records.get(7));
        TriplesActivity a = Robolectric.buildActivity(TriplesActivity.class).setup().get();
        assertEquals(300, AppState.currentGame.records.size());
        ChartData sum = AppState.statsByName.get("Sum of Numbers Filter");
        for (Object o : a.numberAdapter.items) {
            TripleItem t = (TripleItem) o;
            // The first listing holds only triples that occurred, and their third number is among
            // the values.
            assertNotEquals("0 times", t.times);
            assertTrue(sum.values.contains(Integer.parseInt(t.text3)));
        }
        a.onMenuItemClick(a.sortMenu.getMenu().findItem(2));
        assertFalse(a.numberAdapter.items.isEmpty());
        for (Object o : a.numberAdapter.items) {
            assertEquals("0 times", ((TripleItem) o).times);
            // Menu item 2 lists triples that never occurred.
            assertTrue(sum.ranges.contains(Integer.parseInt(((TripleItem) o).text1)));
        }

        a.onMenuItemClick(a.sortMenu.getMenu().findItem(3));
        View picker = a.popupWindow.getContentView();
        // Cells 4, 6 and 8 stand for numbers 5, 7 and 9.
        a.cellViews.get(4).performClick();
        picker.findViewById(R.id.reset_button).performClick();
        // One picked number is too few, so a toast appears and the list is not filtered.
        assertEquals("Please select at least 3 numbers", ShadowToast.getTextOfLatestToast());
        a.cellViews.get(6).performClick();
        a.cellViews.get(8).performClick();
        picker.findViewById(R.id.reset_button).performClick();
        assertEquals(1, a.numberAdapter.getCount());
        TripleItem t = (TripleItem) a.numberAdapter.getItem(0);
        assertEquals("5 7 9", t.text1 + " " + t.text2 + " " + t.text3);
    }

    @Test
    public void pickingANumberHighlightsItsMostFrequentPairsInTheNextLine() {
        PairsActivity a = Robolectric.buildActivity(PairsActivity.class).setup().get();
        idle(100);
        assertEquals(6, a.lines.length);
        // a tap on the first number of line 2, through the list's own touch handling
        View child = a.lines[1].getChildAt(0);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The tap goes through dispatchTouchEvent so the list's own click handling runs.
        a.lines[1].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.lines[1].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling for 1 s lets the tap's timeouts and posted work complete.
        idle(1000);
        assertTrue(a.adapters[1].getItem(0).selected);
        int picked = Integer.parseInt(a.adapters[1].getItem(0).text);
        // Size 50 lets numbers 1 to 49 index the array directly.
        int[] counts = new int[50];
        for (DrawRecord r : AppState.currentGame.records) {
            if (r.getNumbers()[1] == picked) {
                counts[r.getNumbers()[2]]++;
            }
        }
        int best = 0;
        for (ListItem item : (ArrayList<ListItem>) a.adapters[2].items) {
            best = Math.max(best, counts[Integer.parseInt(item.text)]);
        }
        assertTrue(best > 0);
        for (ListItem item : (ArrayList<ListItem>) a.adapters[2].items) {
            // Exactly the items with the top count are selected, so ties are all selected.
            assertEquals(counts[Integer.parseInt(item.text)] == best, item.selected);
        }
    }

    @Test
    public void analyzedHistoryPeriodNeedsASubscriptionThenRecommendsAndCharts() throws Exception {
        main.controller.startDialogAction(6);
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());
        // Without a subscription the summary cell stays empty.
        assertEquals("", AppState.summaryTable[0][6]);

        BillingClient.completePurchaseForTest(RuntimeEnvironment.getApplication(), "monthly_lottery");
        Robolectric.buildActivity(SubscriptionActivity.class).setup();
        idle(2000);
        main.controller.startDialogAction(6);
        assertTrue(AppState.summaryTable[0][6].startsWith("Calculating"));
        // Polls for up to 3000 * 100 ms = 300 s while the calculation runs.
        for (int i = 0; i < 3000 && AppState.summaryTable[0][6].startsWith("Calculating"); i++) {
            Thread.sleep(100);
            idle(10);
        }
        assertEquals("Recommended Analyzed History", AppState.summaryTable[0][6]);
        int red = Integer.parseInt(AppState.summaryTable[1][6].replaceAll("\\D", ""));
        // The recommended number lies within the chart's x range, 8 to 49.
        assertTrue(red >= 8 && red <= 49);

        // Once the calculation has finished, the same action opens the chart.
        main.controller.startDialogAction(6);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("The Analyzed History Period", intent.getStringExtra(ChartFactory.TITLE));
        double[][] data = AppState.cachedChart.data;
        assertSeries(data[0], data[1], series(intent, "Red"));
        assertSeries(data[0], data[3], series(intent, "Avg Blue"));
        assertEquals(8.0, data[0][0], 0);
        assertEquals(49.0, data[0][data[0].length - 1], 0);
    }
}
