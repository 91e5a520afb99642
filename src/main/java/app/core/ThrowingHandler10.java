/*
 * Provides a singleton Handler2 whose handle always ends by throwing whatever
 * HashCombiner.asThrowable makes of its first argument, and ignores the second argument. Class
 * initialization registers a descriptor once.
 */
package app.core;

import app.descriptor.Handler2;
import app.hash.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class ThrowingHandler10 implements Handler2 {
    public static final ThrowingHandler10 INSTANCE = new ThrowingHandler10();

    @Override
    public final void handle(Object other, Object handle) {
        throw HashCombiner.asThrowable(other);
    }

    static {
        Class<ReflectiveTarget> level1 = ReflectiveTarget.class;
        Class<ReflectiveTarget> level2 = ReflectiveTarget.class;
        // The descriptor wraps HandlerAction(1) in typeOf over ReflectiveTarget three times, with
        // project indices 2 and then 3 between the layers.
        BooleanHashCombiner.register(BooleanHashCombiner.typeOf(ReflectiveTarget.class, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level2, BooleanHashCombiner.project(BooleanHashCombiner.typeOf(level1, new HandlerAction(1)), 2)), 3)));
    }
}
