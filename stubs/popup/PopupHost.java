// Stand-in for a library internal (AndroidX AppCompatPopupWindow) the shrunk code references; no job reaches it.
package popup;

import android.widget.PopupWindow;

public class PopupHost extends PopupWindow {
}
