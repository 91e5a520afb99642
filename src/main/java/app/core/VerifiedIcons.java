/*
 * Packs and halves pairs of 32-bit ints inside one long, and converts such a pair to float bits.
 * It also lazily builds the Rounded.Verified 24 by 24 vector icon and caches it in the public
 * _Verified field.
 */
package app.core;

import app.shared.Shorthands;
import java.util.ArrayList;

public abstract class VerifiedIcons {
   public static b3.f_2 _Verified;

   /**
    * The mask keeps a negative low word from sign-extending over the high half, so packInts(3, -1)
    * gives 0x00000003_FFFFFFFF.
    */
   public static final long packInts(int high, int low) {
      return low & 0xffffffffL | (long)high << 32;
   }

   // Halves both packed 32-bit halves with an arithmetic shift.
   public static final long halvePacked(long packed) {
      // Example: packInts(10, -3) becomes packInts(5, -2), because both halves round toward
      // negative infinity rather than toward zero.
      return packed << 32 >> 33 & 0xffffffffL | packed >> 33 << 32;
   }

   /**
    * Later calls return _Verified while it is non-null; only the first call, or one made after the
    * field is set back to null, runs the path commands below.
    */
   public static final b3.f_2 getVerified() {
      b3.f_2 cached = _Verified;
      if (cached != null) {
         return cached;
      } else {
         b3.e_2 builder = new b3.e_2("Rounded.Verified", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
         int defaultFill = b3.h0_2.a;
         v2.u0_2 brush = new v2.u0_2(v2.t_2.b);
         vb.c_2 path = Shorthands.startPathRelative(23.0F, 12.0F, -2.44F, -2.79F);
         path.N(0.34F, -3.69F);
         path.N(-3.61F, -0.82F);
         path.M(15.4F, 1.5F);
         path.M(12.0F, 2.96F);
         path.M(8.6F, 1.5F);
         path.M(6.71F, 4.69F);
         path.M(3.1F, 5.5F);
         path.M(3.44F, 9.2F);
         path.M(1.0F, 12.0F);
         path.N(2.44F, 2.79F);
         path.N(-0.34F, 3.7F);
         path.N(3.61F, 0.82F);
         path.M(8.6F, 22.5F);
         path.N(3.4F, -1.47F);
         path.N(3.4F, 1.46F);
         path.N(1.89F, -3.19F);
         path.N(3.61F, -0.82F);
         path.N(-0.34F, -3.69F);
         path.M(23.0F, 12.0F);
         path.F();
         path.O(9.38F, 16.01F);
         path.M(7.0F, 13.61F);
         path.H(-0.39F, -0.39F, -0.39F, -1.02F, 0.0F, -1.41F);
         path.N(0.07F, -0.07F);
         path.H(0.39F, -0.39F, 1.03F, -0.39F, 1.42F, 0.0F);
         path.N(1.61F, 1.62F);
         path.N(5.15F, -5.16F);
         path.H(0.39F, -0.39F, 1.03F, -0.39F, 1.42F, 0.0F);
         path.N(0.07F, 0.07F);
         path.H(0.39F, 0.39F, 0.39F, 1.02F, 0.0F, 1.41F);
         path.N(-5.92F, 5.94F);
         path.G(10.41F, 16.4F, 9.78F, 16.4F, 9.38F, 16.01F);
         path.F();
         b3.e_2.a(builder, (ArrayList)path.M, 0, brush);
         b3.f_2 icon = builder.b();
         _Verified = icon;
         return icon;
      }
   }

   // Converts both packed int halves to packed float bits.
   public static final long packedIntsToFloats(long packed) {
      // Each int half is widened to float before its raw bits are taken, so the pair (3, 1)
      // becomes 0x40400000_3F800000; ints beyond 2^24 in magnitude can round.
      long highBits = Float.floatToRawIntBits((int)(packed >> 32));
      return Float.floatToRawIntBits((int)(packed & 0xffffffffL)) & 0xffffffffL | highBits << 32;
   }
}
