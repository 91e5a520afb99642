/*
 * Supplies a singleton Handler2 whose handle always throws Failures.forValue(comp). Loading the
 * class completes a single ReflectiveTarget nest over ChainSeed(1), with no withLevel step.
 */
package app.core;

import app.descriptor.Handler2;
import app.types.TypeChains;
import app.util.Failures;

public final class TypeChain9 implements Handler2 {
  public static final TypeChain9 INSTANCE;

  @Override
  public final void handle(Object comp, Object mod) {
    throw Failures.forValue(comp);
  }

  static {
    INSTANCE = new TypeChain9();
    TypeChains.complete(TypeChains.nest(ReflectiveTarget.class, new ChainSeed(1)));
  }
}
