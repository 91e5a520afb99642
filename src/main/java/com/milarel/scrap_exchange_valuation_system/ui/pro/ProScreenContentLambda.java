/*
 * Provides a content function that captures a DealViewModel, a zero-argument content callback and
 * an int. On each call with a Composer and an Integer, it passes all five values to
 * showManageListingsScreen for id 0, to showPlannerScreen for id 1, and to renderWatchlistScreen
 * for any other id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.viewmodel.DealViewModel;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProScreenContentLambda implements Function2 {
   public final int $id;
   public final Function0 content;
   public final int flags;
   public final DealViewModel state;

   public ProScreenContentLambda(DealViewModel state, Function0 content, int flags, int i) {
      this.$id = i;
      this.state = state;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The captured flags come before the Composer and the per-call Integer after it, so the two
      // ints are not interchangeable.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt.showManageListingsScreen(this.state, this.content, this.flags, (Composer)composer, (Integer)changed);
         case 1:
            return PlannerAnalyticsScreensKt.showPlannerScreen(this.state, this.content, this.flags, (Composer)composer, (Integer)changed);
         default:
            return WatchlistNetworkScreensKt.renderWatchlistScreen(this.state, this.content, this.flags, (Composer)composer, (Integer)changed);
      }
   }
}
