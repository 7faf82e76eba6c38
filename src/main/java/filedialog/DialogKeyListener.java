package filedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

import rov.main.dialog.FileDialog;

/**
 * Back key of FileDialog: goes up one folder, and at the top folder closes the dialog cancelled.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final FileDialog owner;

    public DialogKeyListener(FileDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Both down and up of Back are consumed, so the dialog never closes on its own. Acting
        // only on ACTION_UP handles each press once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            String parent = new File(owner.currentPath).getParent();
            // getParent is null only at the root, where Back closes the dialog instead.
            if (parent != null) {
                owner.navigateTo(parent);
            } else {
                owner.finish();
            }
        }
        return true;
    }
}
