/*
 * Turns gestures detected on a HorizontalListView into list behaviour. A down event is remembered,
 * flings and scrolls move the list horizontally, and long presses and confirmed single taps become
 * item long-click and item-click callbacks. Touch points are mapped to a child index with
 * pointToPosition, and firstPosition is added to that index to get the adapter position. Long
 * presses and taps skip their item callbacks while the view's scrolling flag is set. Long press,
 * scroll and tap all stop any running fling first.
 */
package app.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import rov.main.main.HorizontalListView;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final HorizontalListView view;

    public GestureListener(HorizontalListView view) {
        this.view = view;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        this.view.rememberDown(motionEvent);
        // GestureDetector needs true from onDown before it delivers the later scroll, fling and
        // tap callbacks of the same gesture.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float vX, float vY) {
        // Only the horizontal velocity is used; the vertical velocity is ignored.
        this.view.fling(vX);
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        int index = HorizontalListView.DEFAULT_INDEX;
        this.view.stopFling();
        // The returned index is used as a child index for getChildAt; the adapter position adds
        // firstPosition, so child 2 with firstPosition 10 is item 12.
        int position = this.view.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
        if (position >= 0 && !this.view.scrolling) {
            View child = this.view.getChildAt(position);
            AdapterView.OnItemLongClickListener listener = this.view.getOnItemLongClickListener();
            if (listener != null) {
                int itemIndex = this.view.firstPosition + position;
                HorizontalListView horizontalListView = this.view;
				if (listener.onItemLongClick(horizontalListView, child, itemIndex, horizontalListView.adapter.getItemId(itemIndex))) {
                    // Haptic feedback is given only when the listener reports that it consumed the
                    // long press.
                    this.view.performHapticFeedback(0);
                }
            }
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float dX, float dY) {
        int i2 = HorizontalListView.DEFAULT_INDEX;
        // While this flag stays set, onLongPress and onSingleTapConfirmed skip their item
        // callbacks.
        this.view.setScrolling(Boolean.TRUE);
        HorizontalListView.resetScroll(this.view);
        this.view.stopFling();
        // The cast truncates but scrollBy gets the rounded value, so a dX of 3.7 adds 3 to
        // scrollOffset while the view scrolls by 4.
        this.view.scrollOffset += (int) dX;
        HorizontalListView.scrollBy(this.view, Math.round(dX));
        this.view.requestLayout();
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        int i = HorizontalListView.DEFAULT_INDEX;
        this.view.stopFling();
        AdapterView.OnItemClickListener onItemClickListener = this.view.getOnItemClickListener();
        int position = this.view.pointToPosition((int) event.getX(), (int) event.getY());
        // A tap on an item is consumed only when an item-click listener exists; otherwise the
        // view's own click listener runs if the list is not scrolling, and false is returned.
        if (position >= 0 && !this.view.scrolling) {
            View child = this.view.getChildAt(position);
            int itemIndex = this.view.firstPosition + position;
            if (onItemClickListener != null) {
                HorizontalListView horizontalListView = this.view;
				onItemClickListener.onItemClick(horizontalListView, child, itemIndex, horizontalListView.adapter.getItemId(itemIndex));
                return true;
            }
        }
        if (this.view.clickListener != null && !this.view.scrolling) {
            this.view.clickListener.onClick(this.view);
        }
        return false;
    }
}
