/*
 * Carries one result code and payload from AssetFontLoader.dispatch to the loader's callback, for
 * an executor to run later.
 */
package app.purchase;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {
    public final AssetFontLoader loader;
    public final int n;
    public final Serializable callback;

    public CallbackRunnable(AssetFontLoader loader, int n, Serializable callback) {
        this.loader = loader;
        this.n = n;
        this.callback = callback;
    }

    @Override
    public final void run() {
        loader.callback.onResult(n, callback);
    }
}
