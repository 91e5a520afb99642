/*
 * Supplies a singleton Handler2 whose handle always throws Failures.forValue(comp) and ignores
 * mod. Its static initializer builds a TypeChains chain and discards the result.
 */
package app.core;

import app.descriptor.Handler2;
import app.types.TypeChains;
import app.util.Failures;

public final class TypeChain5 implements Handler2 {
  public static final TypeChain5 INSTANCE;

  @Override
  public final void handle(Object comp, Object mod) {
    throw Failures.forValue(comp);
  }

  static {
    INSTANCE = new TypeChain5();
    Class<ReflectiveTarget> type = ReflectiveTarget.class;
    Class<ReflectiveTarget> type1 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type2 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type3 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type4 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type5 = ReflectiveTarget.class;
    // Starting from ChainSeed(1), seven nest calls on ReflectiveTarget.class alternate with
    // withLevel for levels 2 through 7. All typeN locals refer to that one class.
    TypeChains.complete(TypeChains.nest(ReflectiveTarget.class,
        TypeChains.withLevel(TypeChains.nest(type5,
        TypeChains.withLevel(TypeChains.nest(type4,
        TypeChains.withLevel(TypeChains.nest(type3,
        TypeChains.withLevel(TypeChains.nest(type2, TypeChains.withLevel(TypeChains.nest(type1, TypeChains.withLevel(TypeChains.nest(type, new ChainSeed(1)), 2)), 3)), 4)), 5)),
        6)), 7)));
  }
}
