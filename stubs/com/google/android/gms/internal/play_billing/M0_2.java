// Stand-in for the Play Billing library's internal immutable list (short name): o() copies a
// collection.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

import app.collect.ReadOnlyList;

public class M0_2 extends ReadOnlyList {
    private final Object[] elements;

    private M0_2(Object[] elements) {
        this.elements = elements;
    }

    public static M0_2 o(Collection collection) {
        return new M0_2(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public K0 iterator() {
        return new K0(this, 0);
    }
}
