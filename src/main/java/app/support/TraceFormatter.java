/*
 * Formats log text for queued tasks: one method logs a padded line at FINE level, the other turns
 * nanoseconds into a rounded, fixed-width duration.
 */
package app.support;

import java.util.Arrays;

public abstract class TraceFormatter {

    public static final void logFine(ve.a_2 task, ve.c_2 queue, String str) {
        ve.d_2.h.getClass();
        ve.d_2.j.fine(queue.b + " " + String.format("%-22s", Arrays.copyOf(new Object[]{str}, 1)) + ": " + task.a);
    }

    public static final String formatDuration(long nanos) {
        String str;
        // Each cutoff sits half a unit below 1000, so 999,500 ns gives "1 ms" rather than "1000
        // µs"; negatives subtract half because division truncates toward zero, so -1,500 ns gives
        // "-2 µs".
        if (nanos <= -999500000) {
            str = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            str = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            str = ((nanos - 500) / 1000) + " µs";
        } else if (nanos < 999500) {
            str = ((nanos + 500) / 1000) + " µs";
        } else if (nanos < 999500000) {
            str = ((nanos + 500000) / 1000000) + " ms";
        } else {
            str = ((nanos + 500000000) / 1000000000) + " s ";
        }
        // Right-aligns to six characters, e.g. "  2 ms" for 1,500,000 ns; the seconds label's
        // trailing space matches the two-letter units.
        return String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
    }
}
