/*
 * Provides a zero-argument supplier with no captured state that returns the result of one of six
 * static factory calls chosen by $id. Ids 0 to 4 map one to one, and any other id calls
 * createInitialAlertState. Each invoke calls the factory again rather than reusing an earlier
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function0;

public final class ProScreenSupplier implements Function0 {
   public final int $id;

   public ProScreenSupplier(int i) {
      this.$id = i;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt.createInitialBulkState();
         case 1:
            return ListingToolsScreensKt.createInitialManageState();
         case 2:
            return PlannerAnalyticsScreensKt.createInitialPlannerState();
         case 3:
            return WatchlistNetworkScreensKt.createInitialWatchState();
         case 4:
            return WatchlistNetworkScreensKt.createInitialNetworkState();
         default:
            return WatchlistNetworkScreensKt.createInitialAlertState();
      }
   }
}
