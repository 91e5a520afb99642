/*
 * Provides a singleton Handler2 whose handle always throws what HashCombiner.asThrowable returns
 * for its first argument.
 */
package app.core;

import app.descriptor.Handler2;
import app.hash.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class ThrowingHandler9 implements Handler2 {
    public static final ThrowingHandler9 INSTANCE = new ThrowingHandler9();

    @Override
    public final void handle(Object other, Object handle) {
        throw HashCombiner.asThrowable(other);
    }

    static {
        // Registers one typeOf layer over HandlerAction(1), with no project step.
        BooleanHashCombiner.register(BooleanHashCombiner.typeOf(ReflectiveTarget.class, new HandlerAction(1)));
    }
}
