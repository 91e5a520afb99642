/*
 * Application start-up: onCreate starts connectivity monitoring, creates a SessionManager,
 * installs the app cache with the shared Gson instance and a CoroutineTask holding that manager,
 * initialises usage tracking, then registers an activity lifecycle tracker. These steps run once
 * per process, before any activity is created.
 */
package com.milarel.scrap_exchange_valuation_system;

import android.app.Application;

import app.navigation.ActivityLifecycleTracker;
import app.navigation.CoroutineTask;

import com.milarel.scrap_exchange_valuation_system.core.usage.Usage;
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor;
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager;
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache;
import com.milarel.scrap_exchange_valuation_system.data.network.Json;

public final class ScrapExchangeApplication extends Application {
   @Override
   public final void onCreate() {
      super.onCreate();
      ConnectivityMonitor.INSTANCE.start(this);
      SessionManager manager = new SessionManager(this);
      AppCache.INSTANCE.install(this, Json.INSTANCE.getAppGson(), (kotlin.jvm.functions.Function1) new CoroutineTask(manager, 0));
      Usage.INSTANCE.init(this);
      this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
   }
}
