package app.map;

import java.util.Objects;

/**
 * Properties of the map. Only the my-location layer can be switched; the map type and zoom
 * preferences are fixed and every other property is off.
 */
public final class MapProperties {
  /**
   * Whether the my-location layer is enabled.
   */
  public final boolean isMyLocationEnabled;
  /**
   * Always NORMAL, but it is still included in equality, hashing and toString.
   */
  public final LoginLambda mapType;
  /**
   * How far the user may zoom in on the map.
   */
  public final float maxZoomPreference;
  /**
   * How far the user may zoom out on the map.
   */
  public final float minZoomPreference;

  /**
   * Bit 4 of the mask forces the my-location layer off, whatever the flag says; other bits are
   * ignored. The zoom range is fixed at 3 to 21.
   */
  public MapProperties(boolean isMyLocationEnabled, int i) {
    this.isMyLocationEnabled = (i & 4) != 0 ? false : isMyLocationEnabled;
    this.mapType = LoginLambda.NORMAL;
    this.maxZoomPreference = 21.0f;
    this.minZoomPreference = 3.0f;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof MapProperties)) {
      return false;
    }
    MapProperties o = (MapProperties) other;
    return (this.isMyLocationEnabled == o.isMyLocationEnabled) &&
        (this.mapType == o.mapType) &&
        (this.maxZoomPreference == o.maxZoomPreference) &&
        (this.minZoomPreference == o.minZoomPreference);
  }

  @Override
  public int hashCode() {

    // Constants stand for the fixed properties in toString order: building, indoor, my-location,
    // traffic, bounds, style, type, max zoom, min zoom.
    Object[] objects = new Object[]{Boolean.FALSE, Boolean.FALSE, this.isMyLocationEnabled, Boolean.FALSE, null, null, this.mapType, this.maxZoomPreference, this.minZoomPreference};


    return Objects.hash(
            objects
    );
  }

  @Override
  public String toString() {
    return "MapProperties(isBuildingEnabled=false, isIndoorEnabled=false, isMyLocationEnabled=" + this.isMyLocationEnabled + ", isTrafficEnabled=false, latLngBoundsForCameraTarget=null, mapStyleOptions=null, mapType=" + this.mapType + ", maxZoomPreference=" + this.maxZoomPreference + ", minZoomPreference=" + this.minZoomPreference + ')';
  }
}
