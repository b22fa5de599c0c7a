// Stand-in for a Google SDK class shrunk to the name bk (not available here); the shrinker gave
// several unrelated classes this name: the app-set-ID service holder (o), an EditText helper
// (constructor) and a Firebase installations store (C() reads the entry, A(entry) writes it).
// Only code no project caller reaches uses it.
package com.google.android.gms.internal.ads;

public class bk {
    public Object o;
    private Object entry;

    public bk(Object o) {
        this.o = o;
    }

    @SuppressWarnings("unchecked")
    public <T> T C() {
        return (T) entry;
    }

    public void A(Object entry) {
        this.entry = entry;
    }
}
