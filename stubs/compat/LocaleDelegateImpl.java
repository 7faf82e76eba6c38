// Stand-in for a library internal (AndroidX AppCompatDelegateImpl) the code references; no screen reaches it.
package compat;

import android.content.Context;

public class LocaleDelegateImpl extends LocaleDelegate {
    public Context context;
}
