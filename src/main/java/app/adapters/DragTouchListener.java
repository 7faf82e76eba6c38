/*
 * Moves the AppState popup so that the point first touched stays under the finger.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the AppState popup around the screen.
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final int mode;
    public final AppState owner;

    public DragTouchListener(AppState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.dragX = (int) event.getX();
                owner.dragY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen position minus the grab offset: a grab at x 40 with the finger at raw
                // x 300 puts the popup at x 260. The -1 sizes leave width and height unchanged.
                owner.popupX = (int) event.getRawX() - owner.dragX;
                owner.popupY = (int) event.getRawY() - owner.dragY;
                owner.popup.update(owner.popupX, owner.popupY, -1, -1,
                        true);

                break;

        }

        // Returning true consumes the touch, so the rest of the gesture keeps arriving here.
        return true;
    }
}
