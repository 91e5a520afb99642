/*
 * Undoes a lifecycle registration when disposed. It passes the observer to the lifecycle's p
 * method, then unregisters the component callbacks from the context.
 */
package app.map;

import android.content.Context;

import app.lifecycle.MapLifecycleObserver;

public final class MapLifecycleDisposable implements c2.p0_2 {
   public final androidx.lifecycle.r_2 lifecycle;
   public final MapLifecycleObserver observer;
   public final Context context;
   public final HistoryViewModel componentCallbacks;

   public MapLifecycleDisposable(androidx.lifecycle.r_2 lifecycle, MapLifecycleObserver observer, Context context, HistoryViewModel componentCallbacks) {
      this.lifecycle = lifecycle;
      this.observer = observer;
      this.context = context;
      this.componentCallbacks = componentCallbacks;
   }

   @Override
   public void dispose() {
      final androidx.lifecycle.r_2 lifecycle = this.lifecycle;
      lifecycle.p(this.observer);
      final Context context = this.context;
      // HistoryViewModel is passed as ComponentCallbacks here, so it must implement that interface
      // for this call to compile.
      context.unregisterComponentCallbacks(this.componentCallbacks);

   }
}
