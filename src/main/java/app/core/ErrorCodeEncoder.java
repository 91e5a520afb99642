/*
 * Singleton encoder that writes an ErrorResult's error field to a gb.e_2 context under a single
 * errorCode key. That key's property map is built once at class initialization from
 * ReflectiveTarget.class mapped to HandlerAction(1).
 */
package app.core;

import app.shared.Shorthands;
import app.ui.compose2.BooleanHashCombiner;
import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements gb.d_2 {
   public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
   public static final gb.c_2 errorCodeKey;

   static {
      HashMap properties = BooleanHashCombiner.mapOf(ReflectiveTarget.class, new HandlerAction(1));
      errorCodeKey = new gb.c_2("errorCode", Shorthands.toPropertyMap(properties));
   }

   @Override
   public void a(Object value, Object context) throws IOException {
      ((gb.e_2)context).e(errorCodeKey, ((ErrorResult)value).error);
   }
}
