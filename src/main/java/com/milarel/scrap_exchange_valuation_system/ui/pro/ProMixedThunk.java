/*
 * Builds a zero-argument callback over two captured objects whose types and roles depend on $id;
 * invoke casts them and hands them to one of seven static handlers. The two-argument constructor
 * fixes id 1 and stores onLeave in second and the state in first, exactly the slots branch 1
 * reads. Both constructors must therefore agree with each branch on slot order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.WatchableMaterial;

import java.util.List;

import app.viewmodel.DealViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ProMixedThunk implements Function0 {
   public final int $id;
   public final Object first;
   public final Object second;

   /**
    * Example: new ProMixedThunk(onLeave, state).invoke() calls confirmLeave(onLeave, state),
    * reading second before first.
    */
   public ProMixedThunk(Function0 onLeave, MutableState showLeaveDialog$delegate) {
      this.$id = 1;
      this.second = onLeave;
      this.first = showLeaveDialog$delegate;
   }

   /**
    * The caller picks the id and must supply first and second in the types that branch casts to,
    * for instance a Context and a String for id 3.
    */
   public ProMixedThunk(int origin, Object first, Object second) {
      this.$id = origin;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BulkListingScreen$3.clearDraft((DealViewModel)this.first, (Function0)this.second);
         case 1:
            return ListingToolsScreensKt$BulkListingScreen$5.confirmLeave((Function0)this.second, (MutableState)this.first);
         case 2:
            return ListingToolsScreensKt$ManageListingsScreen$4$1$3$1$3.selectAllListings((DealViewModel)this.first, (List)this.second);
         case 3:
            return PlannerAnalyticsScreensKt$PickupCard$2.dialPhone((Context)this.first, (String)this.second);
         case 4:
            // ToolRow is referenced without a package, so it resolves within this package.
            return ProHubScreenKt$HubContent$1$4$1.navigateTo((Function1)this.first, (ToolRow)this.second);
         case 5:
            return WatchlistNetworkScreensKt$AddWatchDialog$3.selectMaterial((WatchableMaterial)this.first, (MutableState)this.second);
         default:
            return PlannerAnalyticsScreensKt.handlePickupSelected((Function1)this.first, (PlannedPickup)this.second);
      }
   }
}
