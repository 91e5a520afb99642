/*
 * Immutable value holding three clock readings taken together: epoch milliseconds, elapsed
 * realtime and uptime. Two instances are equal exactly when all three longs match.
 */
package app.startup;

public final class StartupTime {
  public final long elapsedRealtime;

  public final long epochMillis;

  public final long uptimeMillis;

  /**
   * The arguments run epoch, elapsed, uptime, which is not the order the fields are declared in.
   */
  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartupTime) {
      StartupTime that = (StartupTime) o;
      return (this.epochMillis == that.epochMillis)
           && (this.elapsedRealtime == that.elapsedRealtime)
           && (this.uptimeMillis == that.uptimeMillis);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each long into an int by XORing its high and low 32-bit halves, multiplying by 1000003
    // before each field. For example, epochMillis 1 contributes (0 ^ 1) = 1. Equal objects
    // therefore get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((this.epochMillis >>> 32) ^ this.epochMillis);
    h$ *= 1000003;
    h$ ^= (int) ((this.elapsedRealtime >>> 32) ^ this.elapsedRealtime);
    h$ *= 1000003;
    h$ ^= (int) ((this.uptimeMillis >>> 32) ^ this.uptimeMillis);
    return h$;
  }

  @Override
  public final String toString() {
    return "StartupTime{"
        + "epochMillis=" + epochMillis + ", "
        + "elapsedRealtime=" + elapsedRealtime + ", "
        + "uptimeMillis=" + uptimeMillis
        + "}";
  }
}
