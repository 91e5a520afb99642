/*
 * Groups seven u1 fields, each made by c2.d0_2.z: sharedState from Composer.INSTANCE, the other
 * six from null.
 */
package app.map;

import app.callbacks2.u1;

public final class MapStateFlows {
  public final u1 sharedState = c2.d0_2.z(Composer.INSTANCE);

  public final u1 loadingState = c2.d0_2.z(null);

  public final u1 errorState = c2.d0_2.z(null);

  public final u1 selectedState = c2.d0_2.z(null);

  public final u1 markerState = c2.d0_2.z(null);

  public final u1 cameraState = c2.d0_2.z(null);

  public final u1 gestureState = c2.d0_2.z(null);
}
