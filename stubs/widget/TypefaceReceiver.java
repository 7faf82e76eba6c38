// Stand-in for a library internal (AndroidX font callback target) the shrunk code references; no job reaches it.
package widget;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void applyTypeface(Typeface typeface);
}
