// Stand-in for a library internal (AndroidX ListPopupWindow) the code references; no screen reaches it.
package app.popup;

import android.os.Handler;
import android.os.Looper;

import popup.PopupHost;

public class DropdownPopup {
    public final PopupHost popupWindow = new PopupHost();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = this::dismiss;

    public void show() {
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
