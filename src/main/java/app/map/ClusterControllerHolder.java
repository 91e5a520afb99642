/*
 * Wraps one MapController in a final field set at construction.
 */
package app.map;

public final class ClusterControllerHolder {
  public final MapController controller;

  public ClusterControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
