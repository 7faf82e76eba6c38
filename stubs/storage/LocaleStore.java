// Stand-in for a library internal (AndroidX AppLocalesStorageHelper) the code references; no screen reaches it.
package storage;

import android.content.Context;

public final class LocaleStore {
    private LocaleStore() {
    }

    /**
     * Language tags the app stored; the stand-in stores none.
     */
    public static String readStoredLocales(Context context) {
        return "";
    }
}
