// Stand-in for Play Billing's internal immutable list (here named z_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class z_2<E> extends AbstractList<E> {
    private final Object[] items;

    z_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
