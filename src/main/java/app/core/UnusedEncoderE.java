/*
 * Singleton gb.d_2 whose static initializer runs once, at class initialization, and passes a
 * seven-level map nest to BooleanHashCombiner.finish. Its encode method writes nothing and always
 * ends by throwing.
 */
package app.core;

import app.errors.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class UnusedEncoderE implements gb.d_2 {
   public static final UnusedEncoderE INSTANCE = new UnusedEncoderE();

   static {
      // Descriptor properties are assembled and discarded.
      Class targetClass1 = ReflectiveTarget.class;
      Class targetClass2 = ReflectiveTarget.class;
      Class targetClass3 = ReflectiveTarget.class;
      Class targetClass4 = ReflectiveTarget.class;
      Class targetClass5 = ReflectiveTarget.class;
      Class targetClass6 = ReflectiveTarget.class;
      // Read inside out: targetClass1 maps to HandlerAction(1), and that map is tagged 2 and
      // stored under targetClass2. Each later level is tagged one higher, up to tag 7 under the
      // outer key, and all seven keys are the same ReflectiveTarget.class.
      BooleanHashCombiner.finish(BooleanHashCombiner.mapOf(ReflectiveTarget.class, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass6, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass5, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass4, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass3, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass2, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass1, new HandlerAction(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   @Override
   public void a(Object value, Object context) {
      // Throws whatever HashCombiner.failureFor builds from value.
      throw HashCombiner.failureFor(value);
   }
}
