/*
 * Shows statistics of number triples in a circular list filled by a StatsAdapter built with 2. The
 * sort button's popup menu sets the static sortMode to 1 (most frequent), 2 (never occurred) or 3
 * (select numbers); the first two relabel the button and reload the adapter at once, while 3 opens
 * a number-picker popup. The picker is a grid of one clickable cell per number from 1 to the
 * current game's maxNumber, collected in cellViews, with reset and cancel buttons; these share
 * TriplesClickListener, told apart by an index, and the popup view gets a TouchListener. Only one
 * picker exists at a time, and onDestroy closes it.
 */
package rov.main.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AppState;
import app.adapters.StatsAdapter;
import app.adapters.TouchListener;
import app.adapters.TriplesClickListener;

import java.util.ArrayList;

import rov.main.circle.view.CircleListView;

public class TriplesActivity extends Activity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    public CircleListView circleList;
    public StatsAdapter numberAdapter;
    public PopupMenu sortMenu;
    /**
     * Static, so it survives between visits; onCreate sets it back to 1 after the first load.
     */
    public static int sortMode = 1;
    public PopupWindow popupWindow;
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * These starting values are replaced with 60 and 350 every time the picker opens.
     */
    public int popupX = 200, popupY = 600;
    /**
     * Index i holds the cell for number i + 1; both lists are replaced with new empty ones on each
     * opening, and cellLabels is not filled here.
     */
    public ArrayList<TextView> cellViews = new ArrayList();
    public ArrayList cellLabels = new ArrayList();

    public final void showNumberPicker() {

        View popupView = LayoutInflater.from(this).inflate(R.layout.number_picker, null);
        // Only one picker is kept: the old one closes before a new one opens.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TableLayout tableLayout = popupView.findViewById(R.id.table_grid);
        int items = 0;
        int sizeOfGrid = AppState.currentGame.maxNumber;
        // cols = floor(sqrt(maxNumber)) and rows = cols + 2 give cols*(cols+2) slots, at least
        // maxNumber since maxNumber < (cols+1)^2; for 49 that is 7 columns and 9 rows, 63 slots,
        // with the last two rows left empty.
        int cols = (int) Math.sqrt(sizeOfGrid);
        cellViews = new ArrayList();
        cellLabels = new ArrayList();

        for (int i = 0; i < cols + 2; i++) {
            TableRow row = new TableRow(this);
            for (int j = 0; j < cols; j++) {
                // items counts slots, so it passes maxNumber on the last rows; those slots get no
                // cell, but their row is still added.
                if (++items <= sizeOfGrid) {
                    TextView cellTextView = new TextView(this);
                    cellTextView.setOnClickListener(new TriplesClickListener(this, 0));
                    cellTextView.setClickable(true);
                    cellTextView.setTypeface(cellTextView.getTypeface(), Typeface.BOLD);
                    // The spaces pad each number so neighbouring cells do not run together.
                    cellTextView.setText(" " + items + " ");
                    cellTextView.setTextColor(Color.LTGRAY);
                    row.addView(cellTextView);
                    cellViews.add(cellTextView);
                }
            }

            tableLayout.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }


        popupView.setOnTouchListener(new TouchListener(1, this));
        Button resetButton = popupView.findViewById(R.id.reset_button);
        // Index 1 is the reset button and 2 cancel; 0 is used for number cells.
        resetButton.setOnClickListener(new TriplesClickListener(this, 1));
        Button cancelButton = popupView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new TriplesClickListener(this, 2));
        // The popup is shown first and then moved to a fixed spot; update only applies to a window
        // that is already showing, and width and height -1 (MATCH_PARENT) keep its size.
        popupWindow.showAsDropDown(findViewById(R.id.circleList), 0, 0);
        popupY = 350;
        popupX = 60;
        popupWindow.update(popupX, popupY, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the picker with the activity keeps its window from leaking.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        this.sortMenu.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triples_action);
        this.circleList = (CircleListView) findViewById(R.id.circleList);

        StatsAdapter numberAdapter = new StatsAdapter(2);
        numberAdapter.activity = this;
        numberAdapter.loadItems();
        this.numberAdapter = numberAdapter;
        this.circleList.setAdapter(numberAdapter);
        this.circleList.setCircleLocation(-1);
        this.sortMenu = new PopupMenu(this, findViewById(R.id.sort_button_triples));
        this.sortMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, "Most\nfrequent\nTriples");
        this.sortMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, "Never\noccurred\nTriples");
        this.sortMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, "Select\nNumbers");
        this.sortMenu.setOnMenuItemClickListener(this);
        findViewById(R.id.sort_button_triples).setOnClickListener(this);
        Toast.makeText(this, "Click on the planet center to change sorting", Toast.LENGTH_LONG).show();
        // The load above ran with any mode left from an earlier visit, so the mode is reset and
        // the items loaded again.
        sortMode = 1;
        this.numberAdapter.loadItems();
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TextView sortModeText = (TextView) findViewById(R.id.sort_button_triples);
        // Shown for every choice, the picker included.
        Toast.makeText(this, "Red color - for never occurred triples.\nBlue color - for most frequently occurred triples.", Toast.LENGTH_LONG).show();
        int itemId = menuItem.getItemId();
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId == 3) {
                    // Mode 3 does not reload the adapter here; label and mode change only if the
                    // picker opens without throwing, and any error is printed rather than crashing
                    // the menu callback.
                    try {
                        showNumberPicker();
                        sortModeText.setText("Select\nNumbers");
                        sortMode = 3;
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } else {
                sortModeText.setText("Never\noccurred\nTriples");
                sortMode = 2;
                this.numberAdapter.loadItems();
            }
        } else {
            sortModeText.setText("Most\nfrequent\nTriples");
            sortMode = 1;
            this.numberAdapter.loadItems();
        }
        return false;
    }
}
