/*
 * Returns a p2.o_2 around the AutofillId from u9.a_2.e(view) on API 26 and later, and null on
 * older releases.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;

public abstract class AutofillHelper {
  public static p2.o_2 autofillIdOf(View view) {
    if (Build.VERSION.SDK_INT >= 26) {
      AutofillId id = u9.a_2.e(view);
      return new p2.o_2(id);
    } else {
      return null;
    }
  }
}
