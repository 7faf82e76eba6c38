/*
 * Click listener for two kinds of popup. Modes 0 and 1 open the generator screen's number popup
 * for one ball label with a given number list. Mode 2 closes AppState's popup, saves the skip
 * choice and runs the pending dialog action. The constructor fixes the types behind target and
 * data, so the casts in onClick hold only when each mode is built through its matching
 * constructor.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import rov.main.R;
import rov.main.main.GeneratorActivity;
import rov.main.main.MainActivity;

public final class PopupClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object data;
    public final int index;

    public PopupClickListener(AppState controller, View layout, int action) {
        // This constructor always selects mode 2, so target is a AppState and data the
        // popup layout.
        this.mode = 2;
        this.target = controller;
        this.data = layout;
        this.index = action;
    }

    /**
     * mode must be 0 or 1 here, because mode 2 casts target to AppState and data to a View.
     */
    public PopupClickListener(GeneratorActivity activity, int index, ArrayList list, int mode2) {
        this.mode = mode2;
        this.target = activity;
        this.index = index;
        this.data = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                GeneratorActivity activity = (GeneratorActivity) this.target;
                try {
                    // Any error while building the popup, including an out-of-range ball index, is
                    // logged and swallowed so the click does not crash the screen.
                    activity.showNumberPopup(AppState.ballLabels[this.index], (ArrayList) this.data);
                    return;
                } catch (Throwable th) {
                    Log.e("GM.Main.Generator", "Error in getNumbersPopup4Generator", th);
                    return;
                }
            case 1:
                GeneratorActivity activity2 = (GeneratorActivity) this.target;
                try {
                    activity2.showNumberPopup(AppState.ballLabels[this.index], (ArrayList) this.data);
                    return;
                } catch (Throwable th) {
                    Log.e("GM.Main.Generator", "Error in getNumbersPopup4Generator", th);
                    return;
                }
            default:
                int index = this.index;
                // The skip checkbox sets popupDisabled, but only a checked box is saved to the
                // activity preferences under disable_popup; an unchecked box changes only the
                // in-memory flag.
                if (((CheckBox) ((View) this.data).findViewById(R.id.skip_chk)).isChecked()) {
                    AppState.popupDisabled = true;
                    ((AppState) this.target).activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("disable_popup", AppState.popupDisabled).commit();
                } else {
                    AppState.popupDisabled = false;
                }
                ((AppState) this.target).popup.dismiss();
                // The popup is dismissed before the action starts, and any failure in the action
                // is logged with its action index.
                try {
                    ((AppState) this.target).startDialogAction(index);
                    return;
                } catch (Exception e) {
                    MainActivity.logError("Close Help, Action: " + index + "\n", e);
                    return;
                }
        }
    }
}
