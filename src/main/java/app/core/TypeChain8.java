/*
 * Supplies a singleton Handler2 whose handle always throws Failures.forValue(comp) and ignores
 * mod. Loading the class completes three ReflectiveTarget nests around ChainSeed(1), with levels 2
 * and 3.
 */
package app.core;

import app.descriptor.Handler2;
import app.types.TypeChains;
import app.util.Failures;

public final class TypeChain8 implements Handler2 {
  public static final TypeChain8 INSTANCE;

  @Override
  public final void handle(Object comp, Object mod) {
    throw Failures.forValue(comp);
  }

  static {
    INSTANCE = new TypeChain8();
    Class<ReflectiveTarget> type = ReflectiveTarget.class;
    Class<ReflectiveTarget> type1 = ReflectiveTarget.class;
    TypeChains.complete(TypeChains.nest(ReflectiveTarget.class, TypeChains.withLevel(TypeChains.nest(type1, TypeChains.withLevel(TypeChains.nest(type, new ChainSeed(1)), 2)), 3)));
  }
}
