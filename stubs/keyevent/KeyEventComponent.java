// Stand-in for a library internal (AndroidX KeyEventDispatcher.Component) the code references; no screen reaches it.
package keyevent;

import android.view.KeyEvent;

public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
