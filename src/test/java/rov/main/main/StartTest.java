package rov.main.main;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.adapters.AppState;
import app.adapters.DrawStorage;
import items.ListItem;

/** The README's start: opens MainActivity with a bundled lottery imported, prints the screen, saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        // The bundled draws are copied into a db file, and its path is stored as last_lo before
        // setup, so onCreate loads it.
        String text = DrawStorage.readRawResource(activity, rov.giga.R.raw.usa_lotto_america_6_52_1);
        String path = DrawStorage.writeDbFile(activity, text, "usa_lotto_america_6_52_1");
        activity.getPreferences(0).edit().putString("last_lo", path).commit();
        controller.setup();

        System.out.println("== Menu");
        for (Object row : activity.statsAdapter.items) {
            ListItem item = (ListItem) row;
            System.out.println(item.type + " | " + item.title + " | " + item.summary + " | " + item.detail + " | " + item.info);
        }
        System.out.println("== Results (" + AppState.currentGame.name + ")");
        ListAdapter cells = activity.resultGrid.getAdapter();
        // Add one for the date cell in each row.
        int columns = AppState.currentGame.columns + 1;
        // This prints at most ten rows, one row of cells per step.
        for (int cell = 0; cell < Math.min(cells.getCount(), 10 * columns); cell += columns) {
            StringBuilder line = new StringBuilder();
            for (int k = 0; k < columns; k++) {
                line.append(cells.getItem(cell + k)).append(' ');
            }
            System.out.println(line);
        }
        assertTrue(activity.statsAdapter.items.size() > 10);
        assertTrue(cells.getCount() > 0);

        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so each is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
