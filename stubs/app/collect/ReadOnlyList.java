// Stand-in for the Play Billing library's internal immutable list.
package app.collect;

import java.util.AbstractList;
import java.util.Collections;

public abstract class ReadOnlyList extends AbstractList {
    public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator(Collections.emptyList(), 0);

    @Override
    public ReadOnlyListIterator iterator() {
        return listIterator(0);
    }

    @Override
    public ReadOnlyListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
