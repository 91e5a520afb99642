/*
 * Builds a zero-argument callback bound to one DealViewModel that, when invoked, calls one of
 * eight static functions chosen by $id, each taking only that view model. Ids 0 to 6 map one to
 * one, and any other id runs onClearFilters. No argument is supplied at call time, so the captured
 * view model is the only input.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.viewmodel.DealViewModel;

import kotlin.jvm.functions.Function0;

public final class ProStateSupplier implements Function0 {
   public final int $id;
   public final DealViewModel $state;

   public ProStateSupplier(DealViewModel $state, int i) {
      this.$id = i;
      this.$state = $state;
   }

   @Override
   public final Object invoke() {
      // Example: new ProStateSupplier(state, 6).invoke() calls refresh(state) and returns its
      // result, while ids of 7 or more, or negative ids, run onClearFilters.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BulkListingScreen$2$1.setShareFlag(this.$state);
         case 1:
            return ListingToolsScreensKt$BulkListingScreen$2$1.clearShareFlag(this.$state);
         case 2:
            return ListingToolsScreensKt$ManageListingsScreen$3$1.pauseListings(this.$state);
         case 3:
            return ListingToolsScreensKt$ManageListingsScreen$3$1.resumeListings(this.$state);
         case 4:
            return PlannerAnalyticsScreensKt$BusinessAnalyticsScreen$4.resetDays(this.$state);
         case 5:
            return PlannerAnalyticsScreensKt$PickupPlannerScreen$3.applyStateDays(this.$state);
         case 6:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3.refresh(this.$state);
         default:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.onClearFilters(this.$state);
      }
   }
}
