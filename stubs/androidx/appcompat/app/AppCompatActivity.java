// Stand-in for AndroidX AppCompatActivity: a plain Activity whose l() (getSupportActionBar) wraps the
// framework action bar, or is null when the theme has none.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import appbar.ActionBarCompat;
import widget.ToolbarWidgetWrapper;

public class AppCompatActivity extends Activity {

    public ActionBarCompat l() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBarCompat(new ToolbarWidgetWrapper(actionBar));
    }
}
