/*
 * Lazily builds one vector icon, named AutoMirrored.Rounded.KeyboardArrowRight, on a 24 by 24 grid
 * and stores it in the public static _KeyboardArrowRight field. The path work below runs only on a
 * call that finds that field null; later calls return the stored object.
 */
package app.core;

import app.shared.Shorthands;
import java.util.ArrayList;

public abstract class AutoMirroredIcons {
   public static b3.f_2 _KeyboardArrowRight;

   public static final b3.f_2 getKeyboardArrowRight() {
      b3.f_2 cached = _KeyboardArrowRight;
      if (cached != null) {
         return cached;
      } else {
         // The boolean passed here is true, while the Verified and VerifiedUser builders in this
         // package pass false with otherwise identical sizes.
         b3.e_2 builder = new b3.e_2("AutoMirrored.Rounded.KeyboardArrowRight", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
         int defaultFill = b3.h0_2.a;
         v2.u0_2 brush = new v2.u0_2(v2.t_2.b);
         vb.c_2 path = Shorthands.startPathAbsolute(9.29F, 15.88F, 13.17F, 12.0F);
         path.M(9.29F, 8.12F);
         path.H(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
         path.H(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
         path.N(4.59F, 4.59F);
         path.H(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
         path.M(10.7F, 17.3F);
         path.H(-0.39F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F);
         path.H(-0.38F, -0.39F, -0.39F, -1.03F, 0.0F, -1.42F);
         path.F();
         b3.e_2.a(builder, (ArrayList)path.M, 0, brush);
         b3.f_2 icon = builder.b();
         _KeyboardArrowRight = icon;
         return icon;
      }
   }
}
