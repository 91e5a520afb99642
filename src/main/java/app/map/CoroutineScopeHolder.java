/*
 * Wraps one qd.k scope in a final field set at construction.
 */
package app.map;

public final class CoroutineScopeHolder {
  public final qd.k scope;

  public CoroutineScopeHolder(qd.k scope) {
    this.scope = scope;
  }
}
