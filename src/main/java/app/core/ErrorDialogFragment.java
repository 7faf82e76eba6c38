/*
 * Dialog fragment that shows a supplied AlertDialog or, when none is set, an empty AlertDialog
 * built for the host activity; cancel events go to an optional listener.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.p_2;

import common.Checks;

public class ErrorDialogFragment extends androidx.fragment.app.j_2
{
	public AlertDialog dialog;
	public DialogInterface.OnCancelListener cancelListener;
	public AlertDialog defaultDialog;

	public ErrorDialogFragment()
	{
		super();
	}

	// Returns the supplied dialog, or lazily builds an empty one for the host activity.
	@Override
	public final Dialog B()
	{
		Dialog dialog;
		AlertDialog dialog2 = this.dialog;
		if (dialog2 == null) {
			this.X = false;
			AlertDialog dialog3 = this.defaultDialog;
			if (dialog3 == null) {
				p_2 host = this.t;
				FragmentActivity fragmentActivity = host == null ? null : host.c;
				Checks.checkNotNull(fragmentActivity);
				dialog3 = new AlertDialog.Builder(fragmentActivity).create();
				// Cached, so repeated calls return the same empty dialog instead of building a new
				// one each time.
				this.defaultDialog = dialog3;
			}
			dialog = dialog3;
		} else {
			dialog = dialog2;
		}
		return dialog;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface)
	{
		DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
		// With no listener set, a cancel does nothing here.
		if (onCancelListener != null) {
			onCancelListener.onCancel(dialogInterface);
		}
	}
}
