/*
 * Singleton gb.d_2 whose static initializer, run once at class initialization, builds a
 * fifteen-level map nest and passes it to BooleanHashCombiner.finish. Its encode method writes
 * nothing and always ends by throwing.
 */
package app.core;

import app.errors.HashCombiner;
import app.ui.compose2.BooleanHashCombiner;

public final class UnusedEncoderC implements gb.d_2 {
   public static final UnusedEncoderC INSTANCE = new UnusedEncoderC();

   static {
      // Descriptor properties are assembled and discarded.
      Class targetClass1 = ReflectiveTarget.class;
      Class targetClass2 = ReflectiveTarget.class;
      Class targetClass3 = ReflectiveTarget.class;
      Class targetClass4 = ReflectiveTarget.class;
      Class targetClass5 = ReflectiveTarget.class;
      Class targetClass6 = ReflectiveTarget.class;
      Class targetClass7 = ReflectiveTarget.class;
      Class targetClass8 = ReflectiveTarget.class;
      Class targetClass9 = ReflectiveTarget.class;
      Class targetClass10 = ReflectiveTarget.class;
      Class targetClass11 = ReflectiveTarget.class;
      Class targetClass12 = ReflectiveTarget.class;
      Class targetClass13 = ReflectiveTarget.class;
      Class targetClass14 = ReflectiveTarget.class;
      // Read inside out: targetClass1 maps to HandlerAction(1), and that map is tagged 2 and
      // stored under targetClass2. Each later level is tagged one higher, ending with tag 15 under
      // the outer ReflectiveTarget.class key. All fifteen keys are the same class object, since
      // every local holds ReflectiveTarget.class.
      BooleanHashCombiner.finish(BooleanHashCombiner.mapOf(ReflectiveTarget.class, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass14, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass13, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass12, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass11, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass10, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass9, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass8, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass7, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass6, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass5, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass4, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass3, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass2, BooleanHashCombiner.tagged(BooleanHashCombiner.mapOf(targetClass1, new HandlerAction(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
   }

   @Override
   public void a(Object value, Object context) {
      // Throws whatever HashCombiner.failureFor builds from value, so a caller of this encoder
      // gets an exception from every call.
      throw HashCombiner.failureFor(value);
   }
}
