/*
 * Singleton two-argument handler whose accept always throws what HashCombiner.create builds from
 * its first argument; the second argument is not read. When the class initializes, instance is
 * created first. A value is then registered with BooleanHashCombiner, built by alternating
 * ConcatUtils.chain on DealerOrFavoriteLambda.class with BooleanHashCombiner.combine. The build
 * starts from AccountUiState(1) and combines with 2, 3 and 4, from the inside out.
 */
package app.ui.compose2;

import app.descriptor.Handler2;
import chains.ConcatUtils;
import errors.HashCombiner;

public final class ThrowingAccessor1 implements Handler2 {

    public static final ThrowingAccessor1 instance = new ThrowingAccessor1();

    static {
        Class<?> calledClassA = DealerOrFavoriteLambda.class;
        Class<?> calledClassB = DealerOrFavoriteLambda.class;
        BooleanHashCombiner.register(
                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                        BooleanHashCombiner.combine(
                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                        BooleanHashCombiner.combine(
                                                ConcatUtils.chain(DealerOrFavoriteLambda.class,
                                                        BooleanHashCombiner.combine(
                                                                ConcatUtils.chain(DealerOrFavoriteLambda.class, new AccountUiState(1)),
                                                                2)),
                                                3)),
                                4)));
    }

    @Override
    public final void accept(Object obj0, Object obj1) {
        throw HashCombiner.create(obj0);
    }
}
