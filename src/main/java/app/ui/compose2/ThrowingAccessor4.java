/*
 * Singleton Handler2 whose accept always throws the result of HashCombiner.create on its first
 * argument. Its static block runs after instance is assigned. It registers with
 * BooleanHashCombiner the deepest chain among these handlers: five ConcatUtils.chain calls on
 * DealerOrFavoriteLambda.class around AccountUiState(1), joined by combine with 2, 4, 5 and 6 from
 * the inside out.
 */
package app.ui.compose2;

import app.descriptor.Handler2;
import chains.ConcatUtils;
import errors.HashCombiner;

public final class ThrowingAccessor4 implements Handler2 {

    public static final ThrowingAccessor4 instance = new ThrowingAccessor4();

    static {
        Class<?> calledClassA = DealerOrFavoriteLambda.class;
        Class<?> calledClassB = DealerOrFavoriteLambda.class;
        Class<?> calledClassC = DealerOrFavoriteLambda.class;
        Class<?> calledClassD = DealerOrFavoriteLambda.class;
        BooleanHashCombiner.register(
                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                        BooleanHashCombiner.combine(
                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                        BooleanHashCombiner.combine(
                                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                                        BooleanHashCombiner.combine(
                                                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                                                        BooleanHashCombiner.combine(
                                                                                ConcatUtils.chain(DealerOrFavoriteLambda.class, new AccountUiState(1)),
                                                                                2)),
                                                                4)),
                                                5)),
                                6)));
    }

    @Override
    public final void accept(Object obj0, Object obj1) {
        // obj1 plays no part; the only outcome is the thrown value.
        throw HashCombiner.create(obj0);
    }
}
