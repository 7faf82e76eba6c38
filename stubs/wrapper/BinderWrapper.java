// Stand-in for a library internal (Play services ObjectWrapper: an object carried in a binder) the code references; no screen reaches it.
package wrapper;

import android.os.Binder;

public final class BinderWrapper extends Binder {
    private final Object wrapped;

    public BinderWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(BinderWrapper wrapper) {
        return wrapper.wrapped;
    }
}
