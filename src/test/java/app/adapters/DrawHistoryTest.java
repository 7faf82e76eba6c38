package app.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import model.Config;
import model.DrawRecord;
import rov.main.dialog.FileDialog;
import rov.main.dialog.ImportDialog;
import rov.main.main.MainActivity;
import rov.main.main.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class DrawHistoryTest {

    /**
     * AppState keeps these values in statics that outlive a test, so they are reset to keep one
     * test's game out of the next.
     */
    @After
    public void clearStatics() {
        AppState.currentGame = null;
        AppState.popupDisabled = false;
        AppState.importPath = "";
    }

    private MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after setup, so the launch itself still runs with popups enabled.
        AppState.popupDisabled = true; // help popups lead straight to their dialogs
        return a;
    }

    private File writeDbFile(MainActivity a, String name, int draws) throws Exception {
        File f = new File(a.getExternalFilesDir("db"), name);
        try (FileWriter w = new FileWriter(f)) {
            for (int i = 0; i < draws; i++) {
                // unsorted main numbers, bonus last
                w.write(String.format("%02d/%02d/2021,%d,%d,%d,%d,%d%n", 1 + i / 28, 28 - i % 28,
                        (i * 7) % 13 + 27, (i * 5) % 13 + 1, (i * 3) % 13 + 14, 0 == i % 2 ? 39 : 40, i % 9 + 1));
            }
        }
        return f;
    }

    /** Starts the next activity the main screen asked for, picks row `name` (FileDialog) and hands the result back. */
    private void pickFile(MainActivity a, int request, String title, String name) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The request code and the title confirm that the menu action opened the expected dialog.
        assertEquals(request, started.requestCode);
        assertEquals(title, started.intent.getStringExtra("TITLE"));
        FileDialog fd = Robolectric.buildActivity(FileDialog.class, started.intent).setup().get();
        int row = -1;
        for (int i = 0; i < fd.fileNames.size(); i++) {
            // If several rows match, the last one wins; if none does, row stays -1.
            if (fd.fileNames.get(i).endsWith("/" + name)) {
                row = i;
            }
        }
        fd.listView.getOnItemClickListener().onItemClick(fd.listView, null, row, row);
        assertTrue(fd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fd).getResultCode());
        // The dialog's result is delivered to the main screen as the framework would deliver it.
        shadowOf(a).receiveResult(started.intent, shadowOf(fd).getResultCode(), shadowOf(fd).getResultIntent());
    }

    @Test
    public void loadFileFromFileDialog() throws Exception {
        MainActivity a = launch();
        File f = writeDbFile(a, "XX_5_40_1", 60);
        a.controller.onMenuAction(1);
        pickFile(a, 1, "Select file to Load", "XX_5_40_1");

        Config game = AppState.currentGame;
        assertEquals("XX_5_40_1", game.name);
        assertEquals(5, game.columns);
        assertEquals(40, game.maxNumber);
        assertEquals(1, game.bonus);
        assertFalse(MainActivity.supportedLottery);
        // under 200 draws: lengthened to about 2.5x
        assertEquals(60 + 15 + 30 + 45, game.records.size());
        // "last_lo" holds the path of the last file that loaded successfully.
        assertEquals(f.getPath(), a.getPreferences(0).getString("last_lo", null));
        assertNotNull(AppState.statsByName.get("Ball#0"));

        // a file whose name gives no columns is not loaded: no game is left, the menu asks for a file
        writeDbFile(a, "XX_40_1", 60);
        a.controller.onMenuAction(1);
        pickFile(a, 1, "Select file to Load", "XX_40_1");
        assertNull(AppState.currentGame);
        // A failed load keeps the earlier path.
        assertEquals(f.getPath(), a.getPreferences(0).getString("last_lo", null));
        a.controller.onMenuAction(4);
        // Menu action 4 needs a loaded game and otherwise asks for a file.
        assertEquals("Please Load/Import data file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importWritesRawHistoryAndLoadsIt() throws Exception {
        MainActivity a = launch();
        a.controller.onMenuAction(2);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(31, started.requestCode);
        ImportDialog dialog = Robolectric.buildActivity(ImportDialog.class, started.intent).setup().get();
        ArrayList<Config> games = DrawStorage.getLottoGames();
        int row = 0;
        // This throws IndexOutOfBoundsException if no bundled game is named Powerball.
        while (!games.get(row).name.equals("Powerball")) {
            row++;
        }
        ListView list = dialog.listView;
        assertEquals(games.size(), list.getAdapter().getCount());
        list.getOnItemClickListener().onItemClick(list, null, row, row);

        File file = new File(a.getExternalFilesDir("db"), "usa_powerball_6_69_1");
        assertEquals(file.getPath(), AppState.importPath);
        // The imported file holds the raw resource text byte for byte.
        assertEquals(DrawStorage.readRawResource(a, games.get(row).resourceId), new String(Files.readAllBytes(file.toPath())));
        assertTrue(dialog.isFinishing());
        // Handing back the dialog's result is what loads the imported file.
        shadowOf(a).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        assertEquals("Powerball", AppState.currentGame.name);
        assertEquals("USA", AppState.currentGame.country);
        assertTrue(MainActivity.supportedLottery);
        assertTrue(AppState.summaryTable[0][1].startsWith("Powerball"));
    }

    @Test
    public void deleteFromFileDialog() throws Exception {
        MainActivity a = launch();
        File f = writeDbFile(a, "old_5_40_1", 3);
        a.controller.onMenuAction(18);
        pickFile(a, 18, "Select file to Delete", "old_5_40_1");
        assertFalse(f.exists());
        assertEquals("old_5_40_1 - deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testingRunLoadsEveryBundledLottery() throws Exception {
        MainActivity a = launch();
        MainActivityTest.selectOption(a, 32);
        AlertDialog logs = null;
        // The run is polled for up to 600 * 50 ms = 30 s. The main looper is idled so the dialog
        // posted at the end can appear.
        for (int i = 0; i < 600 && logs == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            logs = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(logs);
        assertEquals("Logs", shadowOf(logs).getTitle().toString());
        String text = MainActivity.logText;
        assertFalse(text, text.contains("error"));
        // One log line per bundled lottery.
        assertEquals(DrawStorage.getLottoGames().size(), text.split("\n").length);
        assertTrue(text.contains("ok: Powerball\n"));
        assertEquals(text, shadowOf(logs).getMessage().toString());
    }

    @Test
    public void parseRecordsRules() {
        Config cfg = new Config("T", "C", 6, 49, 1, "t_6_49_1", 0, "/t");
        String text = "01/02/2020,9,3,7,1,5,2\n"
                + "01/09/2020,1,2,3,4,5\n"          // too few numbers
                + "01/10/2020,1,2,3,x,5,6\n"        // not a number
                + "2020-01-11,1,2,3,4,5,6\n"        // bad date
                + "01/05/2020,40,30,20,10,1,49\n";
        DrawRecord[] records = AppState.parseRecords(text, cfg);
        // Only the first and last lines parse. The result is ordered newest date first.
        assertEquals(2, records.length);
        // The main numbers are sorted ascending and the last field, the bonus, stays last.
        assertEquals("01/05/2020,1,10,20,30,40,49", records[0].toString());
        assertArrayEquals(new int[]{1, 3, 5, 7, 9, 2}, records[1].getNumbers());
        assertEquals(2, records[1].bonusBall);

        // the file text of a game reads back to the same draws
        cfg.setRecords(records);
        // Writing the records out and parsing them again gives equal records.
        assertArrayEquals(records, AppState.parseRecords(cfg.toRecords(), cfg));
    }

    @Test
    public void removeInvalidRecordsDropsBadDraws() throws Exception {
        MainActivity a = launch();
        Config powerball = new Config("Powerball", "USA", 6, 69, 1, "p", 0, "/p");
        Date past = DrawRecord.dateFormat.parse("03/02/2022");
        DrawRecord ok = new DrawRecord(powerball, past, new int[]{1, 2, 3, 4, 69, 26});
        // Only the first draw survives. The others have 70 above the maximum 69, a 0, a date three
        // days ahead, or a bonus of 27 while 26 is accepted.
        powerball.setRecords(new ArrayList<>(Arrays.asList(
                ok,
                new DrawRecord(powerball, past, new int[]{1, 2, 3, 4, 70, 5}),
                new DrawRecord(powerball, past, new int[]{0, 2, 3, 4, 5, 5}),
                new DrawRecord(powerball, new Date(System.currentTimeMillis() + 86400000L * 3), new int[]{1, 2, 3, 4, 5, 5}),
                new DrawRecord(powerball, past, new int[]{1, 2, 3, 4, 5, 27}))));
        a.controller.removeInvalidRecords(powerball);
        assertEquals(Arrays.asList(ok), powerball.records);

        Config mega = new Config("Mega Millions", "USA", 6, 70, 1, "m", 0, "/m");
        // For this game a bonus of 26 is dropped and 25 is kept.
        mega.setRecords(new ArrayList<>(Arrays.asList(new DrawRecord(mega, past, new int[]{1, 2, 3, 4, 5, 26}),
                new DrawRecord(mega, past, new int[]{1, 2, 3, 4, 5, 25}))));
        a.controller.removeInvalidRecords(mega);
        assertEquals(1, mega.records.size());
        assertEquals(25, mega.records.get(0).bonusBall);
    }
}
