package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawable resources for the menu rows.
 */
public final class ResourceIcons {
    public static Drawable getDrawable(Context context, int id) {
        // The context's theme is passed so theme attributes inside the drawable resolve.
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
