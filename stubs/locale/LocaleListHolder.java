// Stand-in for a library internal (AndroidX LocaleListCompat) the code references; no screen reaches it.
package locale;

import android.os.LocaleList;

public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList locales;

    public LocaleListHolder(PlatformLocaleList locales) {
        this.locales = locales;
    }
}
