/*
 * Three-field value built from a ThreeFieldBuilder, with first, second and third cast to
 * ErrorCode, Boolean and RecognizerOptions. Its equals and hashCode cover those fields plus two
 * constant null positions.
 */
package app.core;

import java.util.Arrays;

public final class ProbeResult {
   public final ErrorCode source;
   public final Boolean flag;
   public final RecognizerOptions extra;

   public ProbeResult(ThreeFieldBuilder builder) {
      this.source = (ErrorCode)builder.first;
      this.flag = (Boolean)builder.second;
      this.extra = (RecognizerOptions)builder.third;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ProbeResult)) {
         return false;
      } else {
         ProbeResult that = (ProbeResult)other;
         // The checks run in the order source, null pair, flag, null pair, extra, all through
         // l9.x_2.k, and return false at the first one k rejects.
         if (!l9.x_2.k(this.source, that.source)) {
            return false;
         } else if (!l9.x_2.k((Object)null, (Object)null)) {
            return false;
         } else if (!l9.x_2.k(this.flag, that.flag)) {
            return false;
         } else {
            return !l9.x_2.k((Object)null, (Object)null) ? false : l9.x_2.k(this.extra, that.extra);
         }
      }
   }

   @Override
   public int hashCode() {
      // Arrays.hashCode counts each null slot as 0, so an instance with all three fields null
      // hashes to 31^5 = 28629151.
      Object[] values = new Object[5];
      Boolean flag = this.flag;
      RecognizerOptions extra = this.extra;
      values[0] = this.source;
      values[1] = null;
      values[2] = flag;
      values[3] = null;
      values[4] = extra;
      return Arrays.hashCode(values);
   }
}
