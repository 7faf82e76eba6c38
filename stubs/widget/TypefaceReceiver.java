// Stand-in for a library internal (AndroidX font callback target) the code references; no screen reaches it.
package widget;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void applyTypeface(Typeface typeface);
}
