// Stand-in for a library internal (AndroidX KeyEventDispatcher.Component) the shrunk code references; no job reaches it.
package keyevent;

import android.view.KeyEvent;

public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
