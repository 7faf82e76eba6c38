// Stand-in for a library internal (AndroidX AppCompatDelegate's locale state) the code references; no screen reaches it.
package compat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import locale.LocaleListHolder;

public abstract class LocaleDelegate {
    public static final ArrayList<WeakReference<LocaleDelegate>> activeDelegates = new ArrayList<>();
    public static LocaleListHolder requestedLocales;
    public static boolean syncChecked;
}
