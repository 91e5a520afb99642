/*
 * Shared default MapProperties; bit 4 of 511 keeps my-location off.
 */
package app.map;

/**
 * Default map properties.
 */
public abstract class MapPropertiesDefaults {
  public static final MapProperties DEFAULT = new MapProperties(false, 511);
}
