/*
 * Shows per-number statistics in a circular list: a StatsAdapter built with 1 fills the
 * CircleListView, and the sort button opens a two-item popup menu whose choice sets the static
 * sortMode (1 frequency, 2 number), relabels the button and reloads the adapter.
 */
package rov.main.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AppState;
import app.adapters.StatsAdapter;

import rov.main.circle.view.CircleListView;

public class StatByNumberActivity extends Activity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {
    public CircleListView circleList;
    public StatsAdapter numberAdapter;
    public PopupMenu sortMenu;
    /**
     * Static, so it outlives this activity instance; onCreate resets it to 2 so each visit starts
     * in number order.
     */
    public static int sortMode = 2;

    @Override
    public void onClick(View v) {
        // Any click routed here opens the sort menu; only the sort button is registered as a
        // source.
        sortMenu.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_action);

        circleList = (CircleListView) findViewById(R.id.circleList);

        StatsAdapter numberAdapter = new StatsAdapter(1);
        numberAdapter.activity = this;
        numberAdapter.loadItems();
        this.numberAdapter = numberAdapter;
        circleList.setAdapter(numberAdapter);
        circleList.setCircleLocation(1);

        sortMenu = new PopupMenu(this, findViewById(R.id.sort_button));
        sortMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, "Sort By\nFrequency");
        sortMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, "Sort By\nNumber");
        sortMenu.setOnMenuItemClickListener(this);
        findViewById(R.id.sort_button).setOnClickListener(this);

        Toast.makeText(this, "Stat by Number based on the last " + AppState.currentGame.history + " games.", Toast.LENGTH_LONG).show();
        Toast.makeText(this, "Click on 'Sort By' to change the sort order of numbers", Toast.LENGTH_LONG).show();
        // The first loadItems ran with whatever sortMode was left from an earlier visit, so the
        // mode is reset and the items are loaded again.
        sortMode = 2;
        numberAdapter.loadItems();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TextView sortModeText = (TextView) findViewById(R.id.sort_button);

        // Ids 1 and 2 are the ones added in onCreate; any other id leaves label and mode as they
        // were, yet the adapter still reloads below.
        switch (item.getItemId()) {
            case 1:
                sortModeText.setText("Sorted By\nFrequency");
                Toast.makeText(this, "The less frequently occurring number on the top\n" +
                        "The most frequently occurring number at the bottom.", Toast.LENGTH_LONG).show();
                sortMode = 1;
                break;
            case 2:
                sortModeText.setText("Sorted By\nNumber");
                Toast.makeText(this, "Red color - less frequently occurring numbers.\n" +
                        "Blue color - most frequently occurring numbers.\n" +
                        " White color - numbers from the last game.", Toast.LENGTH_LONG).show();
                sortMode = 2;
                break;
        }
        numberAdapter.loadItems();
        return false;
    }
}
