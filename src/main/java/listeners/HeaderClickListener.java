package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import rov.main.dialog.GeneratorDialog;

/**
 * Buttons of GeneratorDialog: mode 0 closes it, mode 1 ("Send To") shares the listed
 * combinations as text, one per line, and then closes it.
 */
public final class HeaderClickListener implements DialogInterface.OnClickListener {
    public final GeneratorDialog dialog;
    public final int mode;

    public HeaderClickListener(GeneratorDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (mode == 1) {
            StringBuilder text = new StringBuilder();
            // Lines are sent in the order of resultStrings.
            for (String line : dialog.resultStrings) {
                // Every combination ends with a newline, the last one too.
                text.append(line).append('\n');
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, "Generated");
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            // A chooser lets the user pick the target app every time.
            dialog.startActivity(Intent.createChooser(send, "Send To"));
        }
        // Both modes dismiss and finish, whether or not a share was started.
        dialogInterface.dismiss();
        dialog.finish();
    }
}
