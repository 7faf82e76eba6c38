/*
 * Dialog fragment that inflates R.layout.dialog_numbers1 into an alert dialog titled
 * R.string.images_title, and connects its OK button to an OkButtonListener built with mode 1 and
 * this fragment.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialogs.OkButtonListener;

import rov.main.R;

public class NumbersDialogFragment extends DialogFragment {
    /**
     * Neither constructor assigns this field, so it stays null until it is set from outside.
     */
    public AppState owner;

    public NumbersDialogFragment() {
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        View graphic = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.dialog_numbers1, (ViewGroup) null);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.images_title).setView(graphic).setPositiveButton(android.R.string.ok, new OkButtonListener(1, this)).create();
    }

    /**
     * The int argument is ignored; the platform uses the no-argument constructor above when it
     * recreates the fragment.
     */
    public NumbersDialogFragment(int i) {
    }
}
