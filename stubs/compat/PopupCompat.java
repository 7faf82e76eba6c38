// Stand-in for a library internal (AndroidX PopupWindowCompat, API 23+ path) the shrunk code references; no job reaches it.
package compat;

import android.widget.PopupWindow;

import popup.PopupHost;

public final class PopupCompat {
    private PopupCompat() {
    }

    public static void setOverlapAnchor(PopupHost popup, boolean overlapAnchor) {
        popup.setOverlapAnchor(overlapAnchor);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }
}
