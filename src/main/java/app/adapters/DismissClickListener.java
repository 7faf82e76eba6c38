/*
 * Dialog button listener whose onClick only reads MainActivity.DEFAULT_INDEX into a local; the
 * dialog closes through the platform's default button handling.
 */
package app.adapters;

import android.content.DialogInterface;

import rov.main.main.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
