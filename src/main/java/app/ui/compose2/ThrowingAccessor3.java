/*
 * Singleton Handler2 whose accept always throws HashCombiner.create(obj0), ignoring obj1. After
 * instance is created, class initialization registers three nested ConcatUtils.chain calls on
 * DealerOrFavoriteLambda.class, starting from AccountUiState(1) and combined at levels 2 and 3.
 */
package app.ui.compose2;

import app.descriptor.Handler2;
import chains.ConcatUtils;
import errors.HashCombiner;

public final class ThrowingAccessor3 implements Handler2 {

    public static final ThrowingAccessor3 instance = new ThrowingAccessor3();

    static {
        BooleanHashCombiner.register(
                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                        BooleanHashCombiner.combine(
                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                        BooleanHashCombiner.combine(
                                                ConcatUtils.chain(DealerOrFavoriteLambda.class, new AccountUiState(1)),
                                                2)),
                                3)));
    }

    @Override
    public final void accept(Object obj0, Object obj1) {
        throw HashCombiner.create(obj0);
    }
}
