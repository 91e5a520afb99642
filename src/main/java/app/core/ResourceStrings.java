/*
 * Looks up Android string resources during composition. Both methods obtain Resources from a
 * composition local through the composer and then call getString, with or without format
 * arguments.
 */
package app.core;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.callbacks2.Composer2;
import app.callbacks2.Composer3;
import app.callbacks2.LocalKey;

import java.util.Arrays;

public abstract class ResourceStrings {
    public static final String getStringFormatted(int resId, Object[] formatArgs, Composer2 composer) {
        LocalKey resourcesLocal = AndroidCompositionLocals_androidKt.c;
        // A copy of formatArgs is passed as the varargs array, not the caller's array itself.
        return ((Resources) ((Composer3) composer).consume(resourcesLocal)).getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    public static final String getString2(Composer2 composer, int resId) {
        LocalKey resourcesLocal = AndroidCompositionLocals_androidKt.c;
        return ((Resources) ((Composer3) composer).consume(resourcesLocal)).getString(resId);
    }
}
