// Stand-in for Play Billing's internal immutable list of ProductDetailsParams.
package collect;

import java.util.AbstractList;

public final class ProductCollection extends AbstractList<Object> {
    private final Object[] items;

    ProductCollection(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
