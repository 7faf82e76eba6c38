/*
 * Routes taps in the AppState popup by mode. SHOW_NORMAL_CHART runs owner.onMenuAction(4) and
 * SHOW_HISTORY_CHART runs onMenuAction(7). DISMISS, like any other value, closes owner.popup. Each
 * button gets its own instance carrying its own mode.
 */
package app.adapters;

import android.view.View;

/**
 * Click handlers for the AppState popup: dismiss it or run a menu
 * action by number.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final AppState owner;

    public static final int DISMISS = 0;
    public static final int SHOW_NORMAL_CHART = 1;
    public static final int SHOW_HISTORY_CHART = 2;

    public DialogClickListener(AppState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(View v) {
        switch (mode) {
            case SHOW_NORMAL_CHART:
                owner.onMenuAction(4);
                break;

            case SHOW_HISTORY_CHART:
                owner.onMenuAction(7);
                break;
            default:
                owner.popup.dismiss();
                break;
        }
    }
}
