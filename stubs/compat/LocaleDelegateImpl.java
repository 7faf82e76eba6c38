// Stand-in for a library internal (AndroidX AppCompatDelegateImpl) the shrunk code references; no job reaches it.
package compat;

import android.content.Context;

public class LocaleDelegateImpl extends LocaleDelegate {
    public Context context;
}
