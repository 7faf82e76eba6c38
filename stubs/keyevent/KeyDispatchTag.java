// Stand-in for a library internal (AndroidX ViewCompat unhandled-key-event manager) the code references; no screen reaches it.
package keyevent;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyDispatchTag {
    public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();
    public WeakHashMap<View, Boolean> view;
    public SparseArray<WeakReference<View>> pressedKeys;
    public WeakReference<KeyEvent> lastEvent;
}
