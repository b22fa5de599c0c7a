// Stand-in for the Play Billing library's internal immutable list backed by the first size
// elements of an array.
package app.collect;

import java.util.Arrays;

public class ArrayReadOnlyList extends ReadOnlyList {
    private final Object[] elements;

    public ArrayReadOnlyList(int size, Object[] array) {
        this.elements = Arrays.copyOf(array, size);
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
