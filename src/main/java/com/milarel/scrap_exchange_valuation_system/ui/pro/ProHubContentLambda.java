/*
 * Provides a two-argument content function that captures a view model, a content callback, a
 * mode-change callback and a selected int. When called with a Composer and an Integer, it forwards
 * all six values to showPlannerContent for id 0 or to rerenderProHubScreen for any other id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.viewmodel.DealViewModel;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProHubContentLambda implements Function2 {
   public final int $id;
   public final Function0 content;
   public final Function1 onModeChange;
   public final int selected;
   public final DealViewModel state;

   public ProHubContentLambda(DealViewModel state, Function0 content, Function1 onModeChange, int selected, int i) {
      this.$id = i;
      this.state = state;
      this.content = content;
      this.onModeChange = onModeChange;
      this.selected = selected;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The captured selected value goes in unchanged before the Composer, and the per-call
      // Integer goes last; both branches use the same order.
      switch(this.$id) {
         case 0:
            return PlannerAnalyticsScreensKt.showPlannerContent(this.state, this.content, this.onModeChange, this.selected, (Composer)composer, (Integer)changed);
         default:
            return ProHubScreenKt.rerenderProHubScreen(this.state, this.content, this.onModeChange, this.selected, (Composer)composer, (Integer)changed);
      }
   }
}
