// Stand-in for a library internal (AndroidX ViewCompat key-event helpers) the code references; no screen reaches it.
package keyevent;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class KeyEventUtils {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private KeyEventUtils() {
    }

    /**
     * No unhandled-key listeners are registered in the stand-in, so nothing handles the event first.
     */
    public static boolean dispatchBeforeHierarchy(View view, KeyEvent event) {
        return false;
    }
}
