package app.map;

import java.util.Objects;

/**
 * UI settings of the map. Only the map toolbar and the zoom controls can be switched; every other
 * setting is always enabled.
 */
public final class MapUiSettings {
  /**
   * Whether the default map toolbar is enabled.
   */
  public final boolean mapToolbarEnabled;
  /**
   * Whether the on-screen zoom controls are enabled.
   */
  public final boolean zoomControlsEnabled;

  /**
   * Only bit 4 (toolbar) and bit 256 (zoom controls) of the mask are read; other bits are ignored.
   * For example, 1023 enables both and 0 disables both.
   */
  public MapUiSettings(int i) {
    this.mapToolbarEnabled = (i & 4) != 0;
    this.zoomControlsEnabled = (i & 256) != 0;
  }

  @Override
  public boolean equals(Object other) {
    // Only the two switchable flags are compared, because every other setting is constant.
    if (!(other instanceof MapUiSettings)) {
      return false;
    }
    MapUiSettings o = (MapUiSettings) other;
    return (this.mapToolbarEnabled == o.mapToolbarEnabled) &&
        (this.zoomControlsEnabled == o.zoomControlsEnabled);
  }

  @Override
  public int hashCode() {
    // Constant TRUE entries stand for the fixed settings in toString order, so the toolbar flag is
    // third and the zoom controls flag ninth.
    return Objects.hash(
        new Object[]{Boolean.TRUE, Boolean.TRUE, Boolean.valueOf(this.mapToolbarEnabled), Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.valueOf(this.zoomControlsEnabled), Boolean.TRUE}
    );
  }

  @Override
  public String toString() {
    return "MapUiSettings(compassEnabled=true, indoorLevelPickerEnabled=true, mapToolbarEnabled=" + this.mapToolbarEnabled + ", myLocationButtonEnabled=true, rotationGesturesEnabled=true, scrollGesturesEnabled=true, scrollGesturesEnabledDuringRotateOrZoom=true, tiltGesturesEnabled=true, zoomControlsEnabled=" + this.zoomControlsEnabled + ", zoomGesturesEnabled=true)";
  }
}
