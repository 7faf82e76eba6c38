// Stand-in for a library internal (AndroidX LocaleListCompat.forLanguageTags) the shrunk code references; no job reaches it.
package compat;

import android.os.LocaleList;

public final class LocaleListHelper {
    private LocaleListHelper() {
    }

    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
