/*
 * Wraps one MapController in a final field set at construction.
 */
package app.map;

public final class CameraControllerHolder {
  public final MapController controller;

  public CameraControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
