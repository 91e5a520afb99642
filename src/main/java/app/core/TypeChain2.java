/*
 * Supplies a singleton Handler2 whose handle never returns normally: it throws whatever
 * Failures.forValue builds from comp, and it ignores the second argument. Loading the class also
 * builds a TypeChains chain and discards the result.
 */
package app.core;

import app.descriptor.Handler2;
import app.types.TypeChains;
import app.util.Failures;

public final class TypeChain2 implements Handler2 {
  public static final TypeChain2 INSTANCE;

  @Override
  public final void handle(Object comp, Object textOrRes) {
    throw Failures.forValue(comp);
  }

  static {
    INSTANCE = new TypeChain2();
    Class<ReflectiveTarget> type = ReflectiveTarget.class;
    Class<ReflectiveTarget> type1 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type2 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type3 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type4 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type5 = ReflectiveTarget.class;
    Class<ReflectiveTarget> type6 = ReflectiveTarget.class;
    // Starting from ChainSeed(1), eight nest calls on ReflectiveTarget.class alternate with
    // withLevel for levels 2 through 8 before complete. Every typeN local is that same class.
    TypeChains.complete(TypeChains.nest(ReflectiveTarget.class,
        TypeChains.withLevel(TypeChains.nest(type6,
        TypeChains.withLevel(TypeChains.nest(type5,
        TypeChains.withLevel(TypeChains.nest(type4,
        TypeChains.withLevel(TypeChains.nest(type3,
        TypeChains.withLevel(TypeChains.nest(type2, TypeChains.withLevel(TypeChains.nest(type1, TypeChains.withLevel(TypeChains.nest(type, new ChainSeed(1)), 2)), 3)), 4)), 5)),
        6)), 7)), 8)));
  }
}
