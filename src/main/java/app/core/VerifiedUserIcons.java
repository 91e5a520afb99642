/*
 * Packs a float's raw bits into the low 32 bits of a long whose upper word is fixed at 1, for
 * double and int inputs. It also lazily builds the Rounded.VerifiedUser 24 by 24 vector icon and
 * caches it in _VerifiedUser.
 */
package app.core;

import app.shared.Shorthands;
import java.util.ArrayList;

public abstract class VerifiedUserIcons {
   public static b3.f_2 _VerifiedUser;

   public static final long packDouble(double value) {
      // The double is narrowed to float first, so packDouble(0.5) gives 0x00000001_3F000000.
      return packFloatWithLong((float)value, 4294967296L);
   }

   public static final long packInt(int value) {
      // The int widens to float, so packInt(2) gives 0x00000001_40000000.
      return packFloatWithLong(value, 4294967296L);
   }

   public static final b3.f_2 getVerifiedUser() {
      // Only a call that finds _VerifiedUser null builds the icon; later calls return the stored
      // object while the field stays non-null.
      b3.f_2 cached = _VerifiedUser;
      if (cached != null) {
         return cached;
      } else {
         b3.e_2 builder = new b3.e_2("Rounded.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         int defaultFill = b3.h0_2.a;
         v2.u0_2 brush = new v2.u0_2(v2.t_2.b);
         vb.c_2 path = Shorthands.startPathRelative(11.19F, 1.36F, -7.0F, 3.11F);
         path.G(3.47F, 4.79F, 3.0F, 5.51F, 3.0F, 6.3F);
         path.M(3.0F, 11.0F);
         path.H(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
         path.H(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
         path.M(21.0F, 6.3F);
         path.H(0.0F, -0.79F, -0.47F, -1.51F, -1.19F, -1.83F);
         path.N(-7.0F, -3.11F);
         path.H(-0.51F, -0.23F, -1.11F, -0.23F, -1.62F, 0.0F);
         Shorthands.continuePath(path, 9.29F, 16.29F, 6.7F, 13.7F);
         path.H(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
         path.H(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
         path.M(10.0F, 14.17F);
         path.N(5.88F, -5.88F);
         path.H(0.39F, -0.39F, 1.02F, -0.39F, 1.41F, 0.0F);
         path.H(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
         path.N(-6.59F, 6.59F);
         path.H(-0.38F, 0.39F, -1.02F, 0.39F, -1.41F, 0.0F);
         path.F();
         b3.e_2.a(builder, (ArrayList)path.M, 0, brush);
         b3.f_2 icon = builder.b();
         _VerifiedUser = icon;
         return icon;
      }
   }

   public static final long packFloatWithLong(float value, long unitBits) {
      long valueBits = Float.floatToRawIntBits(value);
      k4.p_2[] unitTypes = k4.o_2.b;
      // The OR keeps unitBits' upper word untouched, and the mask stops a negative float's sign
      // from spreading into it, so -1f gives 0x00000001_BF800000.
      return unitBits | valueBits & 4294967295L;
   }
}
