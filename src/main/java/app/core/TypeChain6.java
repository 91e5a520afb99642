/*
 * Supplies a singleton Handler2 whose handle always throws Failures.forValue(comp). Loading the
 * class completes two ReflectiveTarget nests over ChainSeed(1), with level 2.
 */
package app.core;

import app.descriptor.Handler2;
import app.types.TypeChains;
import app.util.Failures;

public final class TypeChain6 implements Handler2 {
  public static final TypeChain6 INSTANCE;

  @Override
  public final void handle(Object comp, Object mod) {
    throw Failures.forValue(comp);
  }

  static {
    INSTANCE = new TypeChain6();
    Class<ReflectiveTarget> type = ReflectiveTarget.class;
    TypeChains.complete(TypeChains.nest(ReflectiveTarget.class, TypeChains.withLevel(TypeChains.nest(type, new ChainSeed(1)), 2)));
  }
}
