/*
 * Singleton gb.d_2 whose static initializer nests three maps, with ReflectiveTarget.class to
 * HandlerAction(1) innermost, wrapped with tags 2 and 3, and passes them to
 * BooleanHashCombiner.finish.
 */
package app.core;

import app.errors.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class UnusedEncoderA implements gb.d_2 {
   public static final UnusedEncoderA INSTANCE = new UnusedEncoderA();

   static {
      // Descriptor properties are assembled and discarded.
      Class targetClass1 = ReflectiveTarget.class;
      Class targetClass2 = ReflectiveTarget.class;
      BooleanHashCombiner.finish(BooleanHashCombiner.mapOf(ReflectiveTarget.class, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass2, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass1, new HandlerAction(1)), 2)), 3)));
   }

   @Override
   public void a(Object value, Object context) {
      // Every call throws the result of HashCombiner.failureFor(value), so nothing is ever written
      // to context.
      throw HashCombiner.failureFor(value);
   }
}
