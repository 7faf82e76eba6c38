package app.animation;

import android.content.Intent;
import android.view.View;

import app.adapters.GeneratorClickListener;

import rov.main.dialog.GeneratorDialog;

/**
 * Runs once the Generate button has faded: reads the ball texts into the candidate lists and
 * opens GeneratorDialog with requestCode.
 */
public final class AnimationEndAction implements Runnable {
    public final GeneratorClickListener listener;
    public final View view;
    public final int requestCode;
    public final boolean keepFaded;

    public AnimationEndAction(GeneratorClickListener listener, View view, int requestCode, boolean keepFaded) {
        this.listener = listener;
        this.view = view;
        this.requestCode = requestCode;
        this.keepFaded = keepFaded;
    }

    @Override
    public void run() {
        // With keepFaded set, the button stays at its faded alpha. Otherwise it is fully opaque
        // again.
        if (!keepFaded) {
            view.setAlpha(1);
        }
        // The candidate lists are filled before the dialog starts.
        listener.activity.readBallTexts();
        // The dialog's result comes back to the activity's onActivityResult under this
        // requestCode.
        listener.activity.startActivityForResult(new Intent(listener.activity, GeneratorDialog.class), requestCode);
    }
}
