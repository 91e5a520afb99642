/*
 * Singleton encoder that writes a RecognitionRecord's three fields to a gb.e_2 context, each under
 * its own descriptor key. The keys are built once at class initialization, each from a map of
 * ReflectiveTarget.class to a HandlerAction numbered 1, 2 or 3 in field order.
 */
package app.core;

import app.shared.Shorthands;
import app.ui.compose2.BooleanHashCombiner;
import java.io.IOException;
import java.util.HashMap;

public final class RecognitionRecordEncoder implements gb.d_2 {
   public static final RecognitionRecordEncoder INSTANCE = new RecognitionRecordEncoder();
   public static final gb.c_2 inferenceCommonLogEventKey;
   public static final gb.c_2 imageInfoKey;
   public static final gb.c_2 recognizerOptionsKey;

   static {
      // Each key gets a fresh mapOf result; the properties local is only reused as a variable.
      HashMap properties = BooleanHashCombiner.mapOf(ReflectiveTarget.class, new HandlerAction(1));
      inferenceCommonLogEventKey = new gb.c_2("inferenceCommonLogEvent", Shorthands.toPropertyMap(properties));
      properties = BooleanHashCombiner.mapOf(ReflectiveTarget.class, new HandlerAction(2));
      imageInfoKey = new gb.c_2("imageInfo", Shorthands.toPropertyMap(properties));
      properties = BooleanHashCombiner.mapOf(ReflectiveTarget.class, new HandlerAction(3));
      recognizerOptionsKey = new gb.c_2("recognizerOptions", Shorthands.toPropertyMap(properties));
   }

   @Override
   public void a(Object value, Object context) throws IOException {
      RecognitionRecord record = (RecognitionRecord)value;
      gb.e_2 encoderContext = (gb.e_2)context;
      // Writes run in field-number order, and an IOException from any write stops the ones after
      // it.
      encoderContext.e(inferenceCommonLogEventKey, record.inferenceCommonLogEvent);
      encoderContext.e(imageInfoKey, record.imageInfo);
      encoderContext.e(recognizerOptionsKey, record.recognizerOptions);
   }
}
