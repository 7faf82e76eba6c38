// Stand-in for a library internal (AndroidX ProfileInstaller: profile versions and the install call) the code references; no screen reaches it.
package app.purchase;

import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.Executor;

public final class HeaderClickListener {
    /** Profile format version bytes per API level range. */
    public static final byte[] versionApi24 = {'0', '0', '1', 0};
    public static final byte[] versionApi26 = {'0', '0', '5', 0};
    public static final byte[] versionApi27 = {'0', '0', '9', 0};
    public static final byte[] versionApi28 = {'0', '1', '0', 0};
    public static final byte[] versionApi31 = {'0', '1', '5', 0};

    public static final LoadCallback defaultCallback = new LoadCallback() {
        @Override
        public void onResult(int code, Serializable data) {
        }

        @Override
        public void onCompressedAsset() {
        }
    };

    private HeaderClickListener() {
    }

    /**
     * The stand-in has no profile to install, so it writes nothing.
     */
    public static void writeProfile(Context context, Executor executor, LoadCallback callback, boolean force) {
    }
}
