/*
 * Singleton gb.d_2 whose static initializer passes BooleanHashCombiner.finish a two-level map:
 * ReflectiveTarget.class to HandlerAction(1), tagged 2, stored under ReflectiveTarget.class again.
 */
package app.core;

import app.errors.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class UnusedEncoderG implements gb.d_2 {
   public static final UnusedEncoderG INSTANCE = new UnusedEncoderG();

   static {
      // Descriptor properties are assembled and discarded.
      Class targetClass = ReflectiveTarget.class;
      BooleanHashCombiner.finish(BooleanHashCombiner.mapOf(ReflectiveTarget.class, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass, new HandlerAction(1)), 2)));
   }

   @Override
   public void a(Object value, Object context) {
      // Always throws HashCombiner.failureFor(value); the context is never touched.
      throw HashCombiner.failureFor(value);
   }
}
