/*
 * Refreshes session clients when the app goes to the background. It holds the registry lock and
 * walks every registered FirebaseAppRegistry entry, skipping entries whose auto-management flag is
 * off. For each background listener of an enabled entry, it asks the session client of that
 * listener's owning app to refresh. instanceRef is a shared static slot for an observer.
 */
package app.startup;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import appstate.ForegroundListener;
import session.SessionClient;

public final class BackgroundObserver implements ForegroundListener {
  public static final AtomicReference instanceRef;

  static {
    instanceRef = new AtomicReference();
  }

  public BackgroundObserver() {
  }

  @Override
  public final void onBackgroundStateChanged(boolean isForeground) {
    synchronized (FirebaseAppRegistry.lock) {
      // Iterates over a copy of the registry values, so the loop never walks the live map
      // directly.
      ArrayList apps = new ArrayList(FirebaseAppRegistry.instances.values());
      for (Object entry : apps) {
        FirebaseAppRegistry app = (FirebaseAppRegistry) entry;
        if (app.autoManagementEnabled.get()) {
          for (BackgroundListener listener : (CopyOnWriteArrayList<BackgroundListener>) app.backgroundListeners) {
            FirebaseAppRegistry owner = listener.app;
            // Only a move to the background (isForeground false) triggers a refresh; a move to the
            // foreground does nothing.
            if (!isForeground) {
              ((SessionClient) owner.sessionClientProvider.get()).refresh();
            }
          }
        }
      }
    }
  }
}
