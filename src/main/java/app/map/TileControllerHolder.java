/*
 * Holds a single MapController, fixed once the constructor has run.
 */
package app.map;

public final class TileControllerHolder {
  public final MapController controller;

  public TileControllerHolder(MapController controller) {
    this.controller = controller;
  }
}
