/*
 * Singleton Handler2 whose accept always throws HashCombiner.create(obj0). Once instance exists,
 * class initialization registers three nested ConcatUtils.chain calls on
 * DealerOrFavoriteLambda.class. The innermost starts from AccountUiState(3), and combine levels 4
 * and 5 are applied from the inside out.
 */
package app.ui.compose2;

import app.descriptor.Handler2;
import chains.ConcatUtils;
import errors.HashCombiner;

public final class ThrowingAccessor5 implements Handler2 {

    public static final ThrowingAccessor5 instance = new ThrowingAccessor5();

    static {
        Class<?> calledClassA = DealerOrFavoriteLambda.class;
        Class<?> calledClassB = DealerOrFavoriteLambda.class;
        BooleanHashCombiner.register(
                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                        BooleanHashCombiner.combine(
                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                        BooleanHashCombiner.combine(
                                                ConcatUtils.chain(DealerOrFavoriteLambda.class, new AccountUiState(3)),
                                                4)),
                                5)));
    }

    @Override
    public final void accept(Object obj0, Object obj1) {
        throw HashCombiner.create(obj0);
    }
}
