// Stand-in for AndroidX DialogFragment (here named androidx.fragment.app.j_2), extended by ErrorDialogFragment:
// X is the show-as-dialog flag, t the host, B() builds the dialog. No job reaches it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class j_2 implements DialogInterface.OnCancelListener {
    public boolean X = true;
    public p_2 t;

    public Dialog B() {
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
