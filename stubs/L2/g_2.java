// Stand-in for the Play Billing library's internal immutable list backed by the first size
// elements of an array (short name).
package L2;

import java.util.Arrays;

public class g_2 extends b_2 {
    private final Object[] elements;

    public g_2(int size, Object[] array) {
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
