/*
 * Wraps one MapTarget in a final field set at construction.
 */
package app.map;

public final class TargetHolder {
  public final MapTarget target;

  public TargetHolder(MapTarget target) {
    this.target = target;
  }
}
