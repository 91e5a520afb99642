/*
 * Provides a singleton Handler2 whose handle always ends by throwing whatever
 * HashCombiner.asThrowable makes of its first argument, and ignores the second argument. Class
 * initialization registers a descriptor once.
 */
package app.core;

import app.descriptor.Handler2;
import app.hash.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class ThrowingHandler8 implements Handler2 {
    public static final ThrowingHandler8 INSTANCE = new ThrowingHandler8();

    @Override
    public final void handle(Object other, Object handle) {
        throw HashCombiner.asThrowable(other);
    }

    static {
        Class<ReflectiveTarget> level1 = ReflectiveTarget.class;
        Class<ReflectiveTarget> level2 = ReflectiveTarget.class;
        Class<ReflectiveTarget> level3 = ReflectiveTarget.class;
        Class<ReflectiveTarget> level4 = ReflectiveTarget.class;
        // The descriptor wraps HandlerAction(1) in typeOf over ReflectiveTarget five times. The
        // project indices 2, 3, 4 and 5 sit between the layers, from the innermost layer outward.
        BooleanHashCombiner.register(BooleanHashCombiner.typeOf(ReflectiveTarget.class, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level4, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level3, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level2, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level1, new HandlerAction(1)), 2)), 3)), 4)), 5)));
    }
}
