/*
 * List view over a backing array in which only the first length slots count, so the array may be
 * longer than the list. Reads go straight to that array.
 */
package app.core;

import java.util.Objects;

public final class ImmutableArrayList extends ka.t_2 {

    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] objArr) {
        // The array is kept without copying, so later writes by the caller show through this list.
        this.elements = objArr;
        this.length = length;
    }

    @Override
    public final int b(Object[] objArr) {
        int count = this.length;
        System.arraycopy(this.elements, 0, objArr, 0, count);
        return count;
    }

    @Override
    public final int c() {
        return this.length;
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final Object[] f() {
        return this.elements;
    }

    @Override
    public final Object get(int index) {
        ka.n1_2.c(index, this.length);
        Object obj = this.elements[index];
        // A null slot within range makes get throw NullPointerException instead of returning null.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
