package rov.main.main;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.AppState;
import items.ListItem;
import model.DrawRecord;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearStatics() {
        // AppState fields are static and would carry over to the next test.
        AppState.currentGame = null;
        AppState.popupDisabled = false;
        AppState.videoIndex = 0;
    }

    /** Launches MainActivity with last_lo naming a file of 56 draws (newest 02/28/2020), or none. */
    private MainActivity launch(boolean withFile) throws Exception {
        // The activity is built without setup, so the file and last_lo exist before onCreate reads
        // them.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        MainActivity a = c.get();
        if (withFile) {
            File f = new File(a.getExternalFilesDir("db"), "XX_6_49_1");
            try (FileWriter w = new FileWriter(f)) {
                for (int i = 0; i < 56; i++) {
                    // Dates run 02/28/2020 down to 02/01/2020, then 01/28/2020 down to 01/01/2020.
                    // For i = 0 the main numbers are 1, 12, 23, 34, 45, but they are not always
                    // ascending. Bonuses run 1 to 20.
                    StringBuilder line = new StringBuilder(String.format("%02d/%02d/2020", 2 - i / 28, 28 - i % 28));
                    for (int k = 0; k < 5; k++) {
                        line.append(',').append((i * 7 + k * 11) % 49 + 1);
                    }
                    w.write(line.append(',').append(i % 20 + 1).append('\n').toString());
                }
            }
            // Mode 0 is MODE_PRIVATE, which gives the activity's own preferences, the ones
            // MainActivity reads last_lo from.
            a.getPreferences(0).edit().putString("last_lo", f.getPath()).commit();
            PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("isFirstRun", false).commit(); // a later start
        }
        return c.setup().get();
    }

    /** Selects the action bar item with this id in MainActivity's options menu, as the action bar does. */
    public static void selectOption(MainActivity a, int id) {
        // Work posted during start runs first, so the options menu is in place before an item is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The assertion requires that the activity handled the item.
        assertTrue(a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(a).getOptionsMenu().findItem(id)));
    }

    private Set<Integer> menuActions(MainActivity a) {
        Set<Integer> types = new HashSet<>();
        for (Object o : a.statsAdapter.items) {
            types.add(((ListItem) o).type);
        }
        return types;
    }

    private View popupView(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.controller.popup.isShowing());
        return a.controller.popup.getContentView();
    }

    @Test
    public void startShowsMenuAndGridOfLastFile() throws Exception {
        MainActivity a = launch(true);
        assertEquals("XX_6_49_1", AppState.currentGame.name);
        Set<Integer> types = menuActions(a);
        for (int t : new int[] {1, 2, 3, 4, 7, 10, 13, 20, 25}) {
            assertTrue("menu action " + t, types.contains(t));
        }
        assertFalse(types.contains(26));
        GridView grid = (GridView) a.findViewById(R.id.result);
        // Each grid row holds one date cell and six ball cells.
        assertEquals(7, grid.getNumColumns());
        // Dates are shown as MM/dd/yy. Cell 7 is the start of the second row.
        assertEquals("02/28/20", grid.getAdapter().getItem(0));
        assertEquals("02/27/20", grid.getAdapter().getItem(7));
        int[] first = ((DrawRecord) AppState.currentGame.records.get(0)).getNumbers();
        assertEquals("" + first[0], grid.getAdapter().getItem(1));

        // the menu click runs the row's action: action 7 opens the settings popup
        int settingsRow = 0;
        // This searches for the menu row whose action is 7. It runs out of bounds if there is
        // none.
        while (a.statsAdapter.getItem(settingsRow).type != 7) {
            settingsRow++;
        }
        a.circleList.performItemClick(a.statsAdapter.getView(settingsRow, null, a.circleList), settingsRow, 0);
        assertNotNull(popupView(a).findViewById(R.id.textBox));
    }

    @Test
    public void startWithoutLastFileShowsOnlyFileRows() throws Exception {
        MainActivity a = launch(false);
        assertNull(AppState.currentGame);
        assertFalse(menuActions(a).contains(1)); // first run: no Load row yet
        assertTrue(menuActions(a).contains(2));
        // The path names a missing file, so no game loads. This start is no longer the first run,
        // so the Load row appears.
        a.getPreferences(0).edit().putString("last_lo", "/no/such/file").commit();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(AppState.currentGame);
        assertTrue(menuActions(a).contains(1));
        assertFalse(menuActions(a).contains(7));
        assertEquals(0, ((GridView) a.findViewById(R.id.result)).getAdapter().getCount());
    }

    @Test
    public void settingsRefuseOutOfRangeAndSaveValidHistory() throws Exception {
        MainActivity a = launch(true);
        // 6 and 91 lie just outside 7 to 90. Each is refused and history stays 24.
        for (String bad : new String[] {"6", "91"}) {
            a.controller.onMenuAction(7);
            View v = popupView(a);
            ((EditText) v.findViewById(R.id.textBox)).setText(bad);
            v.findViewById(R.id.btnDone).performClick();
            assertEquals("Accepted Range: 7 - 90", ShadowToast.getTextOfLatestToast());
            assertEquals(24, AppState.currentGame.history);
        }
        a.controller.onMenuAction(7);
        View v = popupView(a);
        ((EditText) v.findViewById(R.id.textBox)).setText("30");
        ((CheckBox) v.findViewById(R.id.checkBox)).setChecked(true);
        v.findViewById(R.id.btnDone).performClick();
        assertFalse(a.controller.popup.isShowing());
        assertEquals(30, AppState.currentGame.history);
        // History is saved as text under the game name plus "_recent".
        assertEquals("30", a.getPreferences(0).getString("XX_6_49_1_recent", ""));
        assertTrue(a.getPreferences(0).getBoolean("disable_popup", false));
        assertTrue(AppState.summaryTable[0][7].startsWith("Analyzed History: 30 games"));
    }

    @Test
    public void longPressShowsPredictionOfEarlierDraws() throws Exception {
        MainActivity a = launch(true);
        int size = AppState.currentGame.records.size();
        GridView grid = (GridView) a.findViewById(R.id.result);
        // the third draw (02/26/2020), pressed on one of its numbers
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2 * 7 + 3, 0);
        View v = popupView(a);
        assertEquals("This is the recent result of the Feb 26", ((TextView) v.findViewById(R.id.tips)).getText().toString());
        assertEquals(size, AppState.currentGame.records.size()); // all draws back after the prediction

        // Help toggles the explanation, a ball opens its chart, the first button leads to the history (action 4)
        Button help = (Button) v.findViewById(R.id.btnHelp);
        help.performClick();
        // The button reads "Back" while the explanation is shown.
        assertEquals("Back", help.getText().toString());
        v.findViewById(R.id.ball0).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        v.findViewById(R.id.btnDismiss).performClick();
        assertTrue(((TextView) popupView(a).findViewById(R.id.tips)).getText().toString().startsWith("Press on a date"));
    }

    @Test
    public void checkedHelpBoxRunsActionAtOnceNextTime() throws Exception {
        MainActivity a = launch(true);
        a.controller.onMenuAction(18);
        View v = popupView(a);
        ((CheckBox) v.findViewById(R.id.skip_chk)).setChecked(true);
        v.findViewById(R.id.btnDismissAll).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("Select file to Delete", started.getStringExtra("TITLE"));
        assertTrue(a.getPreferences(0).getBoolean("disable_popup", false));

        AppState.popupDisabled = false; // the next start reads the saved choice
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.controller.onMenuAction(18);
        // No popup was created; the action started directly.
        assertNull(a.controller.popup);
        started = shadowOf(a).getNextStartedActivity();
        assertEquals("Select file to Delete", started.getStringExtra("TITLE"));
    }

    @Test
    public void linksCycleVideosAndShowWhatIsNew() throws Exception {
        MainActivity a = launch(false);
        // Action 16 opens the video at videoIndex and moves the row summary to the next title.
        a.controller.onMenuAction(16);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith(AppState.videoIds[0]));
        assertEquals(AppState.videoTitles[1], a.statsAdapter.getItem(0).summary);
        a.controller.onMenuAction(16);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith(AppState.videoIds[1]));
        selectOption(a, 29);
        assertEquals("market://details?id=rov.giga", shadowOf(a).getNextStartedActivity().getDataString());
        selectOption(a, 30);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
