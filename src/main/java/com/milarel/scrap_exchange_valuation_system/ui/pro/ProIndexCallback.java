/*
 * Builds a one-argument callback bound to a DealViewModel. It forwards an Integer to selectDays
 * for id 0 or to selectDay for id 1; for any other id it treats the argument as a List and passes
 * it to onPhotosPicked.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import java.util.List;

import app.viewmodel.DealViewModel;

import kotlin.jvm.functions.Function1;

public final class ProIndexCallback implements Function1 {
   public final int $id;
   public final DealViewModel $state;

   public ProIndexCallback(DealViewModel $state, int i) {
      this.$id = i;
      this.$state = $state;
   }

   @Override
   public final Object invoke(Object selectedIndex) {
      // The argument type depends on the id, so a caller that reaches the default branch must
      // supply a List, not an Integer.
      switch(this.$id) {
         case 0:
            return PlannerAnalyticsScreensKt$BusinessAnalyticsScreen$4.selectDays(this.$state, (Integer)selectedIndex);
         case 1:
            return PlannerAnalyticsScreensKt$PickupPlannerScreen$3.selectDay(this.$state, (Integer)selectedIndex);
         default:
            return ListingToolsScreensKt.onPhotosPicked(this.$state, (List)selectedIndex);
      }
   }
}
