// Stand-in for a library internal (Play services Handler subclass) the shrunk code references; no job reaches it.
package platform;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper, int unused) {
        super(looper);
    }
}
