/*
 * Holds a single MapController, fixed once the constructor has run.
 */
package app.map;

public final class MarkerControllerHolder {
  public final MapController controller;

  public MarkerControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
