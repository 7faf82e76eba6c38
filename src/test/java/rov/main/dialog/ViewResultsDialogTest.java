package rov.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.AppState;
import app.adapters.DrawStorage;
import app.adapters.RowHolder;
import app.chart.ChartData;
import model.Config;
import model.DrawRecord;
import rov.main.main.AddResultActivity;
import rov.main.main.MainActivity;
import rov.main.main.R;
import stats.histogram.FixedHistogram;

@RunWith(RobolectricTestRunner.class)
public class ViewResultsDialogTest {
    /**
     * The fixed locale keeps the MM/dd/yyyy text the same whatever the default locale is, so rows
     * written here parse the same way when the file is read back.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private MainActivity main;
    private File file;

    @Before
    public void setUp() throws Exception {
        // The activity is fully set up before the file is written, because its external files
        // directory gives the location of the draw file.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        file = new File(main.getExternalFilesDir("db"), "XX_6_49_1");
        // A fixed seed gives the same 200 draws every run, so the colouring test always meets the
        // same mix of colours.
        Random random = new Random(7);
        StringBuilder text = new StringBuilder();
        long day = FORMAT.parse("01/01/2024").getTime();
        // Rows run newest first, each three days earlier. The first is 01/01/2024, the next
        // 12/29/2023, and the last is 597 days before the first.
        for (int i = 0; i < 200; i++, day -= 3 * 86400000L) {
            text.append(FORMAT.format(day));
            HashSet<Integer> drawn = new HashSet<>();
            // The set keeps the five main numbers distinct. They are written in set iteration
            // order, which need not be ascending.
            while (drawn.size() < 5) {
                drawn.add(1 + random.nextInt(49));
            }
            for (int n : drawn) {
                text.append(',').append(n);
            }
            // The bonus is drawn on its own from 1 to 49, so it may equal one of the main numbers.
            text.append(',').append(1 + random.nextInt(49)).append('\n');
        }
        Files.write(file.toPath(), text.toString().getBytes());
        // The path must be set before loadFile, which loads the game from it.
        AppState.filePath = file.getPath();
        main.controller.loadFile();
        // Menu actions after this point run at once, with no help popup in front of them.
        AppState.popupDisabled = true;
    }

    /**
     * AppState fields are static and outlive each test, so the next test must not inherit a game
     * or the popup setting.
     */
    @After
    public void clearStatics() {
        AppState.currentGame = null;
        AppState.popupDisabled = false;
    }

    private List<String> lines() throws Exception {
        return Files.readAllLines(file.toPath());
    }

    /** Opens the history from the menu and waits for the colouring to be reported. */
    private ViewResultsDialog openHistory() throws Exception {
        // Action 4 opens the history. The intent it starts is then used to build the dialog by
        // hand.
        main.controller.onMenuAction(4);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ViewResultsDialog vrd = Robolectric.buildActivity(ViewResultsDialog.class, intent).setup().get();
        // The colouring finishes off the main thread. This polls up to 400 × 50 ms (20 s) for the
        // "Filter hits" toast, then fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast.startsWith("Filter hits")) {
                return vrd;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no filter report");
    }

    @Test
    public void deletingTheSelectedDrawSavesTheFileAndRebuildsTheMainScreen() throws Exception {
        ViewResultsDialog vrd = openHistory();
        RowHolder row = (RowHolder) vrd.adapter.getView(1, null, vrd.listView).getTag();
        row.header.performClick();
        // The date is captured before the delete shifts the list. The trailing comma makes it
        // match only a whole date field.
        String gone = FORMAT.format(AppState.currentGame.records.get(1).date) + ",";
        int number = AppState.currentGame.records.get(1).getNumbers()[0];
        row.buttons[0].performClick();
        assertEquals(number, vrd.adapter.selectedNumber);

        vrd.historyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> after = lines();
        assertEquals(199, after.size());
        assertFalse(after.stream().anyMatch(l -> l.startsWith(gone)));
        assertTrue(vrd.isFinishing());
        // The dialog's result reaches MainActivity only by being passed here, and the summary
        // check depends on it.
        shadowOf(main).receiveResult(new Intent(main, ViewResultsDialog.class),
                shadowOf(vrd).getResultCode(), shadowOf(vrd).getResultIntent());
        assertTrue(AppState.summaryTable[0][1].contains("Records: 199"));
    }

    private AddResultActivity fillDraw(int... numbers) {
        AddResultActivity add = Robolectric.buildActivity(AddResultActivity.class).setup().get();
        // DatePicker months are 0-based, so 1 means February and the saved date is 02/15/2024.
        add.datePicker.updateDate(2024, 1, 15);
        Spinner[] spinners = {add.ballSpinner1, add.ballSpinner2, add.ballSpinner3,
                add.ballSpinner4, add.ballSpinner5, add.ballSpinner6};
        for (int i = 0; i < numbers.length; i++) {
            // Spinner positions start at number 1, so 40 selects position 39. Spinners beyond the
            // given numbers are left as they are.
            spinners[i].setSelection(numbers[i] - 1);
        }
        ((Button) add.findViewById(R.id.add_save_button)).performClick();
        return add;
    }

    @Test
    public void anAddedDrawIsSavedFirstInTheFile() throws Exception {
        // The main numbers 40, 3, 17, 9, 28 are saved ascending as 3, 9, 17, 28, 40. Bonus 3 is
        // kept even though it equals a main number.
        AddResultActivity add = fillDraw(40, 3, 17, 9, 28, 3);
        assertTrue(add.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(add).getResultCode());
        List<String> after = lines();
        assertEquals(201, after.size());
        assertEquals("02/15/2024,3,9,17,28,40,3", after.get(0));
    }

    @Test
    public void aDuplicatedMainNumberIsRefused() throws Exception {
        AddResultActivity add = fillDraw(5, 12, 5, 30, 44, 12);
        assertFalse(add.isFinishing());
        assertEquals("Duplicated: 5", ShadowToast.getTextOfLatestToast());
        // Neither the file nor the loaded records change after a refusal.
        assertEquals(200, lines().size());
        assertEquals(200, AppState.currentGame.records.size());
    }

    @Test
    public void eachDrawIsColouredAgainstTheDrawsAfterIt() throws Exception {
        ViewResultsDialog vrd = openHistory();
        Config game = AppState.currentGame;
        ArrayList<DrawRecord> records = game.records;
        Config later = game.clone();
        // With six columns and one bonus, this gives five main balls.
        int main = game.columns - game.bonus;
        HashSet<Integer> seen = new HashSet<>();
        for (int i = 0; i < game.history; i++) {
            // Each pass drops one more newest draw, so the analysis for draw i sees only the draws
            // after it.
            later.records.remove(0);
            later.setRecords(later.records);
            int[] n = records.get(i).getNumbers();
            int[] next = records.get(i + 1).getNumbers();
            for (int j = 0; j < game.columns; j++) {
                ChartData d = DrawStorage.buildAnalysis(new FixedHistogram(later, j), "Ball#" + (j + 1), later.history);
                // The expected colour is 1 if the number is in the ranges, 2 if it is in the
                // values, and 0 otherwise. A repeat in the next draw overrides this with 3.
                int want = d.ranges.contains(n[j]) ? 1 : d.values.contains(n[j]) ? 2 : 0;
                for (int k = 0; k < main; k++) {
                    // A main ball counts as repeated if it is any main number of the next draw.
                    // The bonus counts only if it equals the next draw's bonus.
                    if (j < main ? n[j] == next[k] : n[j] == next[j]) {
                        want = 3;
                    }
                }
                assertEquals("draw " + i + " ball " + j, want, records.get(i).types[j]);
                seen.add(want);
            }
        }
        // The seed must produce every non-zero colour, or some branches go untested.
        assertTrue(seen.containsAll(List.of(1, 2, 3)));

        // with no colour mode a blue ball is grey, and the rest of its row is still bound
        game.generate = null;
        records.get(0).types[0] = 2;
        RowHolder row = (RowHolder) vrd.adapter.getView(0, null, vrd.listView).getTag();
        assertEquals(Color.LTGRAY, row.buttons[0].getCurrentTextColor());
        assertEquals("" + records.get(0).getNumbers()[5], row.buttons[5].getText().toString());
    }
}
