/*
 * Wraps one MapController in a final field set at construction.
 */
package app.map;

public final class PolylineControllerHolder {
  public final MapController controller;

  public PolylineControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
