package rov.main.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.AppState;
import app.chart.ChartData;
import model.DrawRecord;
import rov.main.dialog.GeneratorDialog;
import stats.histogram.PrimeCounter;

@RunWith(RobolectricTestRunner.class)
public class GeneratorTest {
    private GeneratorActivity gen;

    /** Writes 200 random draws of a 5 + 1 bonus / 49 game and loads them through MainActivity. */
    @Before
    public void loadGame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getExternalFilesDir("db"), "XX_6_49_1");
        // A fixed seed makes the candidate lists and filter results repeatable.
        Random rnd = new Random(3);
        StringBuilder text = new StringBuilder();
        for (int d = 0; d < 200; d++) {
            TreeSet<Integer> set = new TreeSet<>();
            while (set.size() < 5) {
                set.add(1 + rnd.nextInt(49));
            }
            // Days stop at 28, so every date is valid. For example, d = 13 gives 02/14/2019. The
            // rows are not in date order.
            text.append(String.format("%02d/%02d/%d", 1 + d % 12, 1 + d % 28, 2020 - d / 12));
            for (int n : set) {
                text.append(',').append(n);
            }
            text.append(',').append(1 + rnd.nextInt(49)).append('\n');
        }
        try (FileWriter w = new FileWriter(file)) {
            w.write(text.toString());
        }
        // The file is loaded the same way as when a RESULT_FILE comes back with RESULT_OK.
        main.controller.handleResult(1, Activity.RESULT_OK, new Intent().putExtra("RESULT_FILE", file.getPath()));
        // Six columns means five main balls plus the bonus.
        assertEquals(6, AppState.currentGame.columns);
        gen = Robolectric.buildActivity(GeneratorActivity.class).setup().get();
    }

    private static ArrayList<Integer> list(String ball) {
        // Each "Ball#i" entry holds that ball's candidate list. The cast is unchecked.
        return (ArrayList<Integer>) AppState.resultCache.get(ball);
    }

    /**
     * This counts how many of the first count numbers appear in list.
     */
    private static int inList(ArrayList<?> list, int[] numbers, int count) {
        int hits = 0;
        for (int i = 0; i < count; i++) {
            hits += list.contains(numbers[i]) ? 1 : 0;
        }
        return hits;
    }

    @Test
    public void generateOpensDialogWithCandidatesAscendingAndFiltered() {
        // A purchase stamped now makes the monthly subscription active. Without it, generate is
        // refused.
        PreferenceManager.getDefaultSharedPreferences(gen).edit()
                .putString("subscription_product_id", "monthly_lottery")
                .putString("subscription_purchase_time", "" + System.currentTimeMillis()).commit();
        gen.findViewById(R.id.number_selector_13).performClick();
        // Starting the dialog is delayed, so the looper is run a second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(gen).getNextStartedActivity();
        assertEquals(GeneratorDialog.class.getName(), intent.getComponent().getClassName());

        // The seed is set before the dialog is built, because the dialog draws its candidates
        // while it is created.
        GeneratorDialog.random.setSeed(5);
        GeneratorDialog dialog = Robolectric.buildActivity(GeneratorDialog.class, intent).setup().get();
        assertFalse(dialog.results.isEmpty());
        assertEquals(dialog.results.size(), dialog.listView.getAdapter().getCount());
        for (DrawRecord dr : dialog.results) {
            int[] n = dr.getNumbers();
            for (int i = 0; i < 6; i++) {
                ArrayList<Integer> candidates = list("Ball#" + i);
                // An empty list places no limit on that ball.
                assertTrue(candidates.isEmpty() || candidates.contains(n[i]));
                // Main balls 0 to 4 must be strictly ascending. The bonus, ball 5, is exempt.
                assertTrue(i == 0 || i == 5 || n[i - 1] < n[i]);
            }
            ArrayList primes = GeneratorDialog.getNumbersFor("Primes Counter Filter", "");
            assertTrue(!AppState.primesEnabled || primes.isEmpty() || primes.contains(PrimeCounter.countPrimes(dr)));
            ArrayList sumPrimes = GeneratorDialog.getNumbersFor("Sum of Primes Kft. Filter", "");
            assertTrue(!AppState.sumPrimesEnabled || sumPrimes.isEmpty() || sumPrimes.contains(PrimeCounter.totalPrimeFactors(dr)));
            ArrayList sums = GeneratorDialog.getNumbersFor("Sum of Numbers Filter", "");
            assertTrue(!AppState.sumNumbersEnabled || sums.isEmpty() || inList(sums, n, 5) > 2);
            ArrayList gaps = GeneratorDialog.getNumbersFor("Numbers Distance Filter", "");
            // This holds four gaps plus the wrap-around gap. For 3, 9, 17, 28, 40 that gives 6, 8,
            // 11, 12 and 49 − 40 + 3 = 12.
            int[] g = {n[1] - n[0], n[2] - n[1], n[3] - n[2], n[4] - n[3], 49 - n[4] + n[0]};
            assertTrue(!AppState.distanceEnabled || gaps.isEmpty() || inList(gaps, g, 5) > 1);
        }
    }

    @Test
    public void noResultTurnsOffOnlyTheFilterThatRejectedMoreThanAThird() {
        for (String name : new String[]{"Primes Counter Filter", "Sum of Primes Kft. Filter", "Numbers Distance Filter"}) {
            ((ChartData) AppState.statsByName.get(name)).ranges = new ArrayList();
        }
        // No main number can be 99, so the sum filter rejects every candidate that reaches it.
        ((ChartData) AppState.statsByName.get("Sum of Numbers Filter")).ranges = new ArrayList<>(Arrays.asList(99));
        // readBallTexts runs before the cache entries are set, so it cannot replace them.
        gen.readBallTexts();
        for (int i = 0; i < 5; i++) {
            // Balls 0 to 4 get two numbers each: 1/2, 11/12, 21/22, 31/32 and 41/42.
            AppState.resultCache.put("Ball#" + i, new ArrayList<>(Arrays.asList(1 + 10 * i, 2 + 10 * i)));
        }
        GeneratorDialog dialog = Robolectric.buildActivity(GeneratorDialog.class).setup().get();
        assertTrue(dialog.results.isEmpty());
        // Only the sum filter is switched off. The other three stay on.
        assertFalse(AppState.sumNumbersEnabled);
        assertTrue(AppState.primesEnabled && AppState.sumPrimesEnabled && AppState.distanceEnabled);
    }

    @Test
    public void generateWithoutSubscriptionIsRefused() {
        // Preferences start empty in each test, so no purchase is stored here.
        gen.findViewById(R.id.number_selector_13).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Subscription Required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gen).getNextStartedActivity());
    }

    @Test
    public void popupColourAndNeighbourFiltersChangeBallLists() {
        // Number popup: clear, pick 7, apply.
        AppState.ballLabels[0].performClick();
        gen.popup.getContentView().findViewById(R.id.popup_close_button).performClick();
        ((TextView) gen.numberViews.get(6)).performClick();
        gen.popup.getContentView().findViewById(R.id.popup_reset_button).performClick();
        gen.readBallTexts();
        assertEquals(Arrays.asList(7), list("Ball#0"));

        // Colour toggle: red lists the ranges, blue the values.
        gen.findViewById(R.id.ball_change_2).performClick();
        assertEquals(-10308865, AppState.ballCounts[1]);
        gen.readBallTexts();
        assertEquals(((ChartData) AppState.statsByName.get("Ball#1")).values, list("Ball#1"));

        // Hot neighbours keep shared numbers, cold ones drop them.
        gen.findViewById(R.id.hot_numbers_only_radio).performClick();
        gen.readBallTexts();
        // Hot: every number kept for ball 1 is also a candidate of ball 0.
        assertTrue(list("Ball#0").containsAll(list("Ball#1")));
        assertFalse(list("Ball#1").isEmpty());
        gen.findViewById(R.id.cold_numbers_only_radio).performClick();
        gen.readBallTexts();
        // The list is copied so that retainAll leaves the cached list untouched.
        ArrayList<Integer> shared = new ArrayList<>(list("Ball#1"));
        shared.retainAll(list("Ball#0"));
        assertTrue(shared.isEmpty());
        assertFalse(list("Ball#1").isEmpty());
    }
}
