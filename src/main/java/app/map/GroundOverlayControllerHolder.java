/*
 * Holds a single MapController, fixed once the constructor has run.
 */
package app.map;

public final class GroundOverlayControllerHolder {
  public final MapController controller;

  public GroundOverlayControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
