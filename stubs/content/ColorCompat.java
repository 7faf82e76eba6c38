// Stand-in for a library internal (AndroidX ContextCompat.getColor, API 23+ path) the shrunk code references; no job reaches it.
package content;

import android.content.Context;

public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
