package app.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;

/**
 * OK button of a dialog fragment: closes the fragment's dialog.
 */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public OkButtonListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * mode is ignored. owner must be a DialogFragment, or the cast throws.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((DialogFragment) this.owner).dismiss();
    }
}
