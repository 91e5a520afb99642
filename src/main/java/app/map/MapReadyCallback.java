package app.map;

/**
 * Each implementation must check the map argument for null before using it.
 */
public interface MapReadyCallback {
  /**
   * Do the action we started to want to do with the map now that it has been initialized, or, if
   * the animation has already started, clean up.
   *
   * <p>Pass null if the map has since been destroyed.
   */
  void onMapReady(oa.a_2 map);

  /**
   * Call if the animation has been cancelled.
   */
  void onCancel();
}
