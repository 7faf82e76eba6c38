package rov.main.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.adapters.AppState;
import app.adapters.CircleItemClickListener;
import app.adapters.DismissClickListener;
import app.adapters.ItemLongClickListener;
import app.adapters.MenuAdapter;
import model.DrawRecord;
import rov.main.circle.view.CircleListView;

/**
 * Start screen: the circle menu of actions and the grid of the loaded draws (date, then the
 * numbers, newest first).
 */
public class MainActivity extends Activity {
    /** text of the "Logs" dialog (menu action 32) */
    public static String logText = "";
    /** the loaded file is one of the bundled lotteries (online update allowed) */
    public static boolean supportedLottery = false;
    /** 2 shows the filter and ball rows of the menu */
    public static int mode = 2;
    public static final int DEFAULT_INDEX = 0;

    public AppState controller;
    public MenuAdapter statsAdapter;
    public CircleListView circleList;
    public ProgressDialog progressDialog;
    public GridView resultGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressDialog = new ProgressDialog(this);
        controller = new AppState(this);

        statsAdapter = new MenuAdapter();
        statsAdapter.activity = this;
        circleList = (CircleListView) findViewById(R.id.circleList);
        circleList.setAdapter(statsAdapter);
        circleList.setOnItemClickListener(new CircleItemClickListener(this));

        resultGrid = (GridView) findViewById(R.id.result);
        resultGrid.setOnItemLongClickListener(new ItemLongClickListener(this));

        // last_lo holds the path of the last loaded file; a file deleted since then is skipped.
        String last = getPreferences(MODE_PRIVATE).getString("last_lo", null);
        if (last != null && new File(last).exists()) {
            AppState.filePath = last;
            try {
                controller.loadFile();
            } catch (Exception e) {
                // A failed load is only logged; the screen still opens.
                logError("Load last file: ", e);
            }
        }
        // Runs whether or not a file loaded; with no game the grid has one column and no cells.
        updateView();
        // The app has run once: from the next menu rebuild on, the menu shows the file row.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isFirstRun", false).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All request codes are handled by AppState.
        controller.handleResult(requestCode, resultCode, data);
    }

    /** Action bar items: their ids are the AppState.onMenuAction codes. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids 29, 30 and 32 go unchanged to onMenuAction.
        menu.add(0, 29, 0, "Rate App");
        menu.add(0, 30, 0, "What is new?");
        menu.add(0, 32, 0, "Testing");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        controller.onMenuAction(item.getItemId());
        // Always true: every item is handed to AppState and none falls through to super.
        return true;
    }

    /** Rebuilds the menu rows and the results grid. */
    public void updateView() {
        updateSummary();
        ArrayList<String> cells = new ArrayList<>();
        int columns = 1;
        if (AppState.currentGame != null && AppState.currentGame.records != null) {
            // One date column plus one per ball, so columns 6 gives 7 cells a row; rows stay
            // aligned only if every record has exactly columns numbers.
            columns = AppState.currentGame.columns + 1;
            // A local format, so the shared DrawRecord.dateFormat and its lock are not needed
            // here.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
            for (DrawRecord record : AppState.currentGame.records) {
                cells.add(format.format(record.date));
                for (int number : record.getNumbers()) {
                    cells.add("" + number);
                }
            }
        }
        resultGrid.setNumColumns(columns);
        // A new adapter each time replaces all cells at once.
        resultGrid.setAdapter(new ArrayAdapter<>(this, R.layout.result_cell, cells));
    }

    /** Rebuilds the menu rows. */
    public void updateSummary() {
        statsAdapter.populateItems();
    }

    public void showMessage(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showDialog(String title, String text) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, new DismissClickListener()).show();
    }

    public void showInfo(String title, String text) {
        showDialog(title, text);
    }

    public static void log(String text) {
        Log.i("GM.Main", text);
    }

    public static void logMessage(String text) {
        Log.d("GM.Main", text);
    }

    public static void logError(String text, Exception e) {
        Log.e("GM.Main", text, e);
    }
}
