/*
 * Builds a zero-argument callback that captures a single MutableState and, when invoked, passes it
 * to one of fourteen static handlers selected by $id. Every branch has the same shape, so the id
 * alone decides which handler receives the state. Ids 0 to 12 map one to one, and any other id
 * runs hideAddDialogOnDismiss.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ProStateThunk implements Function0 {
   public final int $id;
   /**
    * Holds whichever state object the chosen handler needs; despite its name, the branch chosen by
    * $id alone decides how it is used.
    */
   public final MutableState $removing$delegate;

   public ProStateThunk(int i, MutableState mutableState) {
      this.$id = i;
      this.$removing$delegate = mutableState;
   }

   @Override
   public final Object invoke() {
      // Example: new ProStateThunk(5, state).invoke() calls startAdding(state), while ids 13, 14
      // and -1 all run hideAddDialogOnDismiss.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BulkListingScreen$6.dismissLeaveDialog(this.$removing$delegate);
         case 1:
            return ListingToolsScreensKt$ManageListingsScreen$3$1.openRepricingDialog(this.$removing$delegate);
         case 2:
            return ListingToolsScreensKt$ManageListingsScreen$7.closeRepricing(this.$removing$delegate);
         case 3:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$4$3.dismissEditing(this.$removing$delegate);
         case 4:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$5$3.dismissRemoving(this.$removing$delegate);
         case 5:
            return WatchlistNetworkScreensKt$WatchlistScreen$3.startAdding(this.$removing$delegate);
         case 6:
            return WatchlistNetworkScreensKt$WatchlistScreen$4.closeWatchDetail(this.$removing$delegate);
         case 7:
            return ListingToolsScreensKt.dismissBulkAlert(this.$removing$delegate);
         case 8:
            return ListingToolsScreensKt.dismissRepriceDialog(this.$removing$delegate);
         case 9:
            return WatchlistNetworkScreensKt.clearSelectedWatch(this.$removing$delegate);
         case 10:
            return WatchlistNetworkScreensKt.hideAddDialog(this.$removing$delegate);
         case 11:
            return WatchlistNetworkScreensKt.clearContactSelection(this.$removing$delegate);
         case 12:
            return WatchlistNetworkScreensKt.clearPendingRemoval(this.$removing$delegate);
         default:
            return WatchlistNetworkScreensKt.hideAddDialogOnDismiss(this.$removing$delegate);
      }
   }
}
