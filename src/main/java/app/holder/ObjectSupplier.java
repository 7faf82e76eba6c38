/*
 * Supplier that returns, on every get, the same reference it was given at construction, even if
 * that is null.
 */
package app.holder;

import java.util.function.Supplier;

public final class ObjectSupplier implements Supplier<Object> {
    public final Object value;

    public ObjectSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
