package app.map;

/**
 * Stops the running animation on the held map once the map is cleared.
 */
public final class UnexpectedMapCallback implements MapReadyCallback {
   public final oa.a_2 map;

   public UnexpectedMapCallback(oa.a_2 map) {
      this.map = map;
   }

   @Override
   public void onMapReady(oa.a_2 newMap) {
      // Only a null map is expected here; any non-null map throws instead of replacing the held
      // map.
      if(newMap != null) {
         throw new IllegalStateException("New GoogleMap unexpectedly set while an animation was still running");
      } else {
         oa.a_2 current = this.map;
         current.e();
      }
   }

   @Override
   public void onCancel() {
   }

}
