/*
 * Packs two floats' raw bits into one long, with the first argument in the upper 32 bits, and
 * halves both floats held inside such a long.
 */
package app.core;

public abstract class FloatPairs {
   public static final long packFloats(float high, float low) {
      // The mask stops a negative low word from sign-extending over the high float; packFloats(1f,
      // 2f) gives 0x3F800000_40000000, which halvePackedFloats turns into 0x3F000000_3F800000,
      // that is 0.5f and 1f.
      return (long)Float.floatToRawIntBits(high) << 32 | (long)Float.floatToRawIntBits(low) & 4294967295L;
   }

   public static final long halvePackedFloats(long packed) {
      float high = Float.intBitsToFloat((int)(packed >> 32)) / 2.0F;
      float low = Float.intBitsToFloat((int)(packed & 4294967295L)) / 2.0F;
      long highBits = Float.floatToRawIntBits(high);
      return Float.floatToRawIntBits(low) & 4294967295L | highBits << 32;
   }
}
