/*
 * Builds a one-argument callback over two captured objects that forwards them, with the incoming
 * value, to one of three handlers chosen by $id. The two-argument constructor fixes id 1 and
 * stores the LoadState in second and the selected-watch state in first, the slots branch 1 reads.
 * Id 1 and the default branch both cast the incoming value to b1.u_2, while id 0 casts it to
 * String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda;

import app.viewmodel.LoadState;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ProTypedCallback implements Function1 {
   public final int $id;
   public final Object first;
   public final Object second;

   /**
    * The caller must store objects in first and second that match its id: two MutableStates for 0,
    * and a PickupAgenda and a Function1 for any id above 1.
    */
   public ProTypedCallback(int origin, Object first, Object second) {
      this.$id = origin;
      this.first = first;
      this.second = second;
   }

   public ProTypedCallback(LoadState state, MutableState selectedWatch) {
      this.$id = 1;
      this.second = state;
      this.first = selectedWatch;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$ManageListingsScreen$9.onCustomInput((MutableState)this.first, (MutableState)this.second, (String)value);
         case 1:
            // The incoming value is passed last, after the two captured objects, with second ahead
            // of first.
            return WatchlistNetworkScreensKt$WatchlistScreen$4.onWatchPicked((LoadState)this.second, (MutableState)this.first, (b1.u_2)value);
         default:
            return PlannerAnalyticsScreensKt.applyAgenda((PickupAgenda)this.first, (Function1)this.second, (b1.u_2)value);
      }
   }
}
