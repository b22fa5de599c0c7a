package app.quiz.handlers;

import java.util.Comparator;
import java.util.List;

/**
 * Orders items by their position in a reference list. Quiz4's menu uses it, when random order is
 * turned off, to put the questions not yet asked back into their original order. Kind 0 is the
 * only kind the code creates.
 */
public final class ListIndexComparator implements Comparator<Object> {
    public final List<?> order;
    public final int kind;

    public ListIndexComparator(List<?> order, int kind) {
        this.order = order;
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Integer.compare(this.order.indexOf(first), this.order.indexOf(second));
    }
}
