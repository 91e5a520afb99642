/*
 * Holds a ProbeResult, an Integer code and ResponseDetails cast from a ThreeFieldBuilder's first,
 * second and third slots, in that order.
 */
package app.core;

public final class ResponseRecord {
   public final ProbeResult result;
   public final Integer code;
   public final ResponseDetails details;

   public ResponseRecord(ThreeFieldBuilder builder) {
      this.result = (ProbeResult)builder.first;
      this.code = (Integer)builder.second;
      this.details = (ResponseDetails)builder.third;
   }
}
