/*
 * Builds a one-argument callback that pairs an incoming value with a captured MutableState and
 * forwards both to the static setter chosen by $id. Id 0 expects an Integer, id 5 a Boolean, and
 * every other id a String. The argument order flips for id 5, where the state comes first.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ProDialogCallback implements Function1 {
   public final int $id;
   public final MutableState handler;

   public ProDialogCallback(int i, MutableState handler) {
      this.$id = i;
      this.handler = handler;
   }

   /**
    * Despite its name, the parameter holds whatever the caller supplies: only branch 0 treats it
    * as an Integer, branch 5 as a Boolean, and the rest as a String.
    */
   @Override
   public final Object invoke(Object selectedIndex) {
      switch(this.$id) {
         case 0:
            return PlannerAnalyticsScreensKt$AnalyticsContent$1$3$1.toggleSelected((Integer)selectedIndex, this.handler);
         case 1:
            return WatchlistNetworkScreensKt$AddWatchDialog$3.setTarget((String)selectedIndex, this.handler);
         case 2:
            return WatchlistNetworkScreensKt$AddWatchDialog$3.setDirection((String)selectedIndex, this.handler);
         case 3:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.setSearchText((String)selectedIndex, this.handler);
         case 4:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.setLabelText((String)selectedIndex, this.handler);
         case 5:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.setEnabled(this.handler, (Boolean)selectedIndex);
         case 6:
            return WatchlistNetworkScreensKt$EditAlertDialog$4.setTargetText((String)selectedIndex, this.handler);
         // Ids from 7 upward, and negative ids, all reach setDirectionText.
         default:
            return WatchlistNetworkScreensKt$EditAlertDialog$4.setDirectionText((String)selectedIndex, this.handler);
      }
   }
}
