package app.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the LotteryController popup around the screen.
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final int mode;
    public final LotteryController owner;

    public DragTouchListener(LotteryController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.lastCount = (int) event.getX();
                owner.lastIndex = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                owner.popupX = (int) event.getRawX() - owner.lastCount;
                owner.popupY = (int) event.getRawY() - owner.lastIndex;
                owner.popup.update(owner.popupX, owner.popupY, -1, -1,
                        true);

                break;

        }

        return true;
    }
}
