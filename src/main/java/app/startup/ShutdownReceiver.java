/*
 * Broadcast receiver that calls initialize on every registered FirebaseAppRegistry entry while
 * holding the registry lock. It then unregisters itself through the application context it was
 * given, so later broadcasts no longer reach it.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

import maps.SessionMap;

public final class ShutdownReceiver extends BroadcastReceiver {
  public static final AtomicReference registeredInstance;

  static {
    registeredInstance = new AtomicReference();
  }

  public final Context appContext;

  public ShutdownReceiver(Context appContext) {
    this.appContext = appContext;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    synchronized (FirebaseAppRegistry.lock) {
      for (FirebaseAppRegistry app : (Iterable<FirebaseAppRegistry>) (SessionMap) FirebaseAppRegistry.instances.values()) {
        app.initialize();
      }
    }
    // Unregistering comes after initialization, so a delivered broadcast always finishes
    // initializing before the receiver detaches.
    appContext.unregisterReceiver(this);
  }
}
