/*
 * Declares the start, stop and destroy hooks an implementer must supply.
 */
package app.map;

public interface MapLifecycleCallbacks {
  void onStart();

  void onStop();

  void onDestroy();
}
