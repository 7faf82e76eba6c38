/*
 * Handles a tap on the circular stats list in the main screen. The tapped row is scrolled toward
 * the list's vertical middle, marked as selected in statsAdapter, and the item's type is passed to
 * the controller as a menu action.
 */
package app.adapters;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import rov.main.circle.view.CircleListView;
import rov.main.main.MainActivity;

public final class CircleItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public CircleItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CircleListView circleList = this.activity.circleList;
        // Scroll the clicked item to the vertical center of the list
        try {
            // The distance is the row's top edge minus half the list height; a row at y 600 in an
            // 800-pixel list scrolls by 200 over 500 ms. A failure here is only logged, so the
            // selection still happens.
            circleList.smoothScrollBy((int) (view.getY() - circleList.getHeight() * 0.5F), 500);
        } catch (Exception e) {
            Log.e("GM.CircleListView", "smoothScrollToCenter", e);
        }
        // The adapter is notified after the position is changed so the rows redraw with the new
        // highlight.
        this.activity.statsAdapter.selectedPosition = position;
        this.activity.statsAdapter.notifyDataSetChanged();
        int action = this.activity.statsAdapter.getItem(position).type;
        MainActivity.logMessage("Circle Click: position: " + position + ", action: " + action);
        this.activity.controller.onMenuAction(action);
    }
}
