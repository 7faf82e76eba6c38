package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import rov.main.dialog.ViewResultsDialog;
import rov.main.main.AddResultActivity;

/**
 * Buttons of the draw-history dialog: 0 Close, 1 Add, 2 Delete the selected draw.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ViewResultsDialog dialog;
    public final int mode;

    /**
     * mode is fixed per instance and picks the action; which is ignored, so each button needs its
     * own listener.
     */
    public DialogButtonListener(ViewResultsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (mode) {
            case 1: {
                // The add screen's result goes on to the main screen, which rebuilds its statistics.
                Intent intent = new Intent(dialog, AddResultActivity.class);
                // The new activity's result goes to whoever started this dialog, not to the dialog
                // itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                dialog.startActivity(intent);
                // Finishing right after the start lets that forwarded result pass this dialog by.
                dialog.finish();
                return;
            }
            case 2:
                try {
                    ViewResultsDialog.deleteSelected(dialog);
                } catch (Exception e) {
                    // A failed delete is only logged; the dialog stays open.
                    Log.e("ViewResultsDialog", "Delete", e);
                }
                return;
            // Mode 0 and any other unknown mode just close the dialog.
            default:
                dialog.finish();
        }
    }
}
