/*
 * Orders two Comparables so that null sorts before any non-null value, and the same reference,
 * including two nulls, compares as equal.
 */
package app.core;

public abstract class Comparisons {
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
