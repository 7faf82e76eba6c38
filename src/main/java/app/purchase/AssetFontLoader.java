/*
 * Picks an SDK-specific byte array when constructed, opens assets as input streams, and hands
 * result codes with payloads to a LoadCallback. Results from dispatch reach the callback through
 * CallbackRunnable on the supplied executor. openAsset instead reports compressed assets to the
 * callback directly, on the calling thread.
 */
package app.purchase;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFontLoader {
    public final LoadCallback callback;
    public ProfileEntry[] entries;
    public byte[] fallbackKey;
    public final String fontName;
    public final File fontFile;
    public final Executor executor;
    public final byte[] sdkKey;
    public boolean closed = false;

    public AssetFontLoader(AssetManager assetManager, Executor executor, LoadCallback callback, String assetPath, File assetFile) {
        this.executor = executor;
        this.callback = callback;
        this.fontName = assetPath;
        this.fontFile = assetFile;

        // Select the byte array for the current API level
        byte[] key = null;
        int sdk = Build.VERSION.SDK_INT;
        // Maps the API level to a key array. 24–25 use versionApi24, 28–30 use versionApi28, and
        // 31–34 use versionApi31. Anything below 24 or above 34 leaves sdkKey null. For example,
        // SDK 29 selects versionApi28.
        if (sdk < 24 || sdk > 34) key = null;
        else {
            switch (sdk) {
                case 24:
                case 25: key = HeaderClickListener.versionApi24; break;
                case 26: key = HeaderClickListener.versionApi26; break;
                case 27: key = HeaderClickListener.versionApi27; break;
                case 28:
                case 29:
                case 30: key = HeaderClickListener.versionApi28; break;
                case 31:
                case 32:
                case 33:
                case 34: key = HeaderClickListener.versionApi31; break;
                default: key = null; break;
            }
        }
        this.sdkKey = key;
    }

    /**
     * Returns null instead of throwing when the asset is missing. If the FileNotFoundException
     * message mentions "compressed", onCompressedAsset fires first. Other IOExceptions from openFd
     * or createInputStream propagate.
     */
    public final FileInputStream openAsset(AssetManager assetManager, String assetPath) throws IOException {
        FileInputStream fis = null;
        try {
            android.content.res.AssetFileDescriptor afd = assetManager.openFd(assetPath);
            fis = afd.createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null && msg.contains("compressed")) {
                callback.onCompressedAsset();
            }
        }
        return fis;
    }

    /**
     * The callback runs on the executor's thread, so the order of results follows that executor.
     */
    public final void dispatch(int digest, Serializable payload) {
        CallbackRunnable task = new CallbackRunnable(this, digest, payload);
        executor.execute(task);
    }
}
