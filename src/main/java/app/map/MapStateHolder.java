/*
 * Wraps one MapState in a final field set at construction.
 */
package app.map;

public final class MapStateHolder {

  public final MapState state;

  public MapStateHolder(MapState state) {
    this.state = state;

  }
}
