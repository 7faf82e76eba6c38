// Stand-in for a library internal (AndroidX HandlerCompat.createAsync) the shrunk code references; no job reaches it.
package app.purchase;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlerFactory {
    private AsyncHandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
