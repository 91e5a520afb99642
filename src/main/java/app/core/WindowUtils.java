/*
 * Holds a check for a from/to index range and a test for dark mode made during composition.
 */
package app.core;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.callbacks2.Composer2;
import app.callbacks2.Composer3;
import app.callbacks2.LocalKey;
import app.ui.compose2.BooleanHashCombiner;
import app.util.BuilderHelpers;

public abstract class WindowUtils {
    /**
     * Requires 0 <= from <= to <= size, and checks the bounds before the order. For example, (5,
     * 2, 10) passes the bounds test and then throws IllegalArgumentException.
     */
    public static void checkRangeBounds(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            throw new IndexOutOfBoundsException(BuilderHelpers.builderOf("fromIndex: ", i, ", toIndex: ", i2, ", size: ").append(i3).toString());
        }
        if (i > i2) {
            throw new IllegalArgumentException(BooleanHashCombiner.concatPair("fromIndex: ", i, " > toIndex: ", i2));
        }
    }

    /**
     * True only when the Configuration reports UI_MODE_NIGHT_YES (0x20). UI_MODE_NIGHT_NO (0x10)
     * and an undefined value (0) both give false.
     */
    public static final boolean isDarkMode(Composer2 composer) {
        LocalKey configurationLocal = AndroidCompositionLocals_androidKt.a;
        // Night-mode bits of uiMode.
        return (((Configuration) ((Composer3) composer).consume(configurationLocal)).uiMode & 48) == 32;
    }
}
