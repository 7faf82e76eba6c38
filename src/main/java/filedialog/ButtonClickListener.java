package filedialog;

import android.content.DialogInterface;

import rov.main.dialog.FileDialog;

/**
 * FileDialog's buttons; mode 0 is Close, which finishes with the result left cancelled.
 */
public class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final FileDialog owner;

    public ButtonClickListener(int mode, FileDialog owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every mode finishes. setResult is never called, so the caller receives RESULT_CANCELED.
        switch (mode) {
            default:
                owner.finish();
                break;
        }
    }
}
