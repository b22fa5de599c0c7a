// Stand-in for the Play Billing library's internal immutable-list iterator (short name).
package com.google.android.gms.internal.play_billing;

import java.util.List;

import app.collect.ReadOnlyListIterator;

public class K0 extends ReadOnlyListIterator {
    public K0(List list, int index) {
        super(list, index);
    }
}
