/*
 * Touch listener with three uses chosen by mode, and target must be the type that matches the
 * mode. Mode 0 passes events to a HorizontalListView's gesture detector. Mode 1 lets the user drag
 * the triples screen's popup window. Other modes schedule or cancel a DropdownPopup's delayed hide
 * runnable.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;

import app.popup.DropdownPopup;

import rov.main.main.HorizontalListView;
import rov.main.main.TriplesActivity;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchListener(int mode2, Object av) {
        this.mode = mode2;
        this.target = av;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                return ((HorizontalListView) this.target).gestureDetector.onTouchEvent(event);
            case 1:
                int action = event.getAction();
                TriplesActivity triples = (TriplesActivity) this.target;
                // On down, the touch point inside the view is saved; each move places the popup at
                // the raw screen position minus that offset, so touching 30 px from the left edge
                // and moving to raw x 400 puts it at 370. The -1 sizes keep the current width and
                // height.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        triples.popupX = ((int) event.getRawX()) - triples.touchOffsetX;
                        triples.popupY = ((int) event.getRawY()) - triples.touchOffsetY;
                        triples.popupWindow.update(triples.popupX, triples.popupY, -1, -1, true);
                    }
                } else {
                    triples.touchOffsetX = (int) event.getX();
                    triples.touchOffsetY = (int) event.getY();
                }
                return true;
            default: {
                int popupAction = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                DropdownPopup popup = (DropdownPopup) this.target;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP: a down inside the shown popup starts
                // a hide after 250 ms, and any up cancels it, so only a press held past 250 ms
                // hides the popup.
                if ((popupAction == 0) && popup.popupWindow != null && popup.popupWindow.isShowing() && (x >= 0 && x < popup.popupWindow.getWidth() && y >= 0 && y < popup.popupWindow.getHeight())) {
                    popup.handler.postDelayed(popup.hideRunnable, 250);
                }
                if (popupAction == 1) {
                    popup.handler.removeCallbacks(popup.hideRunnable);
                }
                // Returning false lets the touched views still handle the event.
                return false;
            }
        }
    }
}
