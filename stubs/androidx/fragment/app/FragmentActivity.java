// Stand-in for AndroidX FragmentActivity: a plain Activity (no fragment manager).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
