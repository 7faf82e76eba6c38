// Stand-in for a library internal (AndroidX AppCompatPopupWindow) the code references; no screen reaches it.
package popup;

import android.widget.PopupWindow;

public class PopupHost extends PopupWindow {
}
