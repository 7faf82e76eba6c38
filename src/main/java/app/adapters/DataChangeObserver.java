/*
 * Adapter observer shared by two views. Mode 0 drives a HorizontalListView and any other mode
 * drives a DropdownPopup, and target is cast to the matching type on every callback. When the data
 * changes, the list is flagged dataChanged, its fling is stopped and it is redrawn and laid out
 * again; the popup is shown again only if it is already open. When the data is invalidated, the
 * list resets its state and drops its child views before layout, and the popup is dismissed.
 */
package app.adapters;

import android.database.DataSetObserver;

import app.popup.DropdownPopup;

import rov.main.main.HorizontalListView;

public final class DataChangeObserver extends DataSetObserver {
    public final int mode;
    /**
     * Must be a HorizontalListView when mode is 0 and a DropdownPopup otherwise, or the casts in
     * the callbacks throw ClassCastException.
     */
    public final Object target;

    public DataChangeObserver(int mode2, Object view) {
        this.mode = mode2;
        this.target = view;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        switch (this.mode) {
            // The flag is set before layout is requested, so it is already true during the layout
            // pass this triggers.
            case 0:
                ((HorizontalListView) this.target).dataChanged = true;
                HorizontalListView horizontalListView = (HorizontalListView) this.target;
                horizontalListView.stopFling();
                horizontalListView.invalidate();
                horizontalListView.requestLayout();
                return;
            default:
                // show is called only while the popup is showing, so a data change never opens a
                // closed popup.
                if (((DropdownPopup) this.target).popupWindow.isShowing()) {
                    DropdownPopup dropdownPopup = (DropdownPopup) this.target;
                    dropdownPopup.show();
                }
                return;
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        switch (this.mode) {
            case 0:
                HorizontalListView horizontalListView = (HorizontalListView) this.target;
                horizontalListView.stopFling();
                horizontalListView.resetState();
                horizontalListView.removeAllViewsInLayout();
                horizontalListView.requestLayout();
                horizontalListView.invalidate();
                horizontalListView.requestLayout();
                return;
            default:
                ((DropdownPopup) this.target).dismiss();
                return;
        }
    }
}
