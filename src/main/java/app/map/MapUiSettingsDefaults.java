package app.map;

/**
 * Default map UI settings.
 */
public abstract class MapUiSettingsDefaults {
  /**
   * 1023 has bits 4 and 256 set, so both the toolbar and the zoom controls are on.
   */
  public static final MapUiSettings DEFAULT = new MapUiSettings(1023);
}
