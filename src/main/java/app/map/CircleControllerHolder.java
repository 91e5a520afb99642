/*
 * Holds a single MapController, fixed once the constructor has run.
 */
package app.map;

public final class CircleControllerHolder {
  public final MapController controller;

  public CircleControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
