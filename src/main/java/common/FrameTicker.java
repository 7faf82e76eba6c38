package common;

import android.view.View;

/**
 * Runnable posted after each frame of an animated view; running it redraws the view, whose
 * onDraw posts it again.
 */
public final class FrameTicker implements Runnable {
    public final int mode;
    public final Object target;

    public FrameTicker(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * invalidate only schedules a redraw. The loop goes on only while onDraw posts this again.
     */
    @Override
    public final void run() {
        ((View) this.target).invalidate();
    }
}
