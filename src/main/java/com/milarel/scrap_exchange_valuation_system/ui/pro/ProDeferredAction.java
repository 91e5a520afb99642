/*
 * Holds up to three captured objects and, on invoke, passes them to one of seven static handlers
 * chosen by $id, in an order and with types that depend on the branch. The three constructors
 * differ only in which slot each argument lands in, so the slots each branch reads must match the
 * constructor its creator used. Every branch casts its slots, so a mismatch between the id and the
 * stored types shows up as a ClassCastException only when the callback runs, not when it is built.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;

import java.util.Date;

import app.viewmodel.BulkState;
import app.viewmodel.DealViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ProDeferredAction implements Function0 {
   public final int $id;
   public final Object first;
   public final Object second;
   public final Object third;

   // Each constructor stores its arguments in the slots its callback reads them from.
   public ProDeferredAction(DealViewModel state, Object subject, MutableState holder, int origin) {
      this.$id = origin;
      this.second = state;
      this.first = subject;
      this.third = holder;
   }

   /**
    * Stores thirdState in third and secondState in second, the layout that branches 2 and 4 read;
    * both pass third before second to their handler.
    */
   public ProDeferredAction(Object subject, MutableState thirdState, MutableState secondState, int origin) {
      this.$id = origin;
      this.first = subject;
      this.third = thirdState;
      this.second = secondState;
   }

   /**
    * Keeps the arguments in call order; branches 1 and 5 read first, second and third in that same
    * order.
    */
   public ProDeferredAction(Object first, Object second, Object third, int origin) {
      this.$id = origin;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      // Example: id 1 expects first to be a PlannedPickup, second a Date and third a Context, and
      // hands them to addPickupToCalendar in that order; any id outside 0 to 5 reaches
      // deleteWatch.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$ManageListingsScreen$6.applyRepricing((Double)this.first, (DealViewModel)this.second, (MutableState)this.third);
         case 1:
            return PlannerAnalyticsScreensKt$PickupCard$2.addPickupToCalendar((PlannedPickup)this.first, (Date)this.second, (Context)this.third);
         case 2:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.startEditing((NetworkContact)this.first, (MutableState)this.third, (MutableState)this.second);
         case 3:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$5$2.removeContact((DealViewModel)this.second, (NetworkContact)this.first, (MutableState)this.third);
         case 4:
            return WatchlistNetworkScreensKt$EditAlertDialog$1.onSaveClicked((Function2)this.first, (MutableState)this.third, (MutableState)this.second);
         case 5:
            return ListingToolsScreensKt.onBulkBackPressed((BulkState)this.first, (Function0)this.second, (MutableState)this.third);
         default:
            return WatchlistNetworkScreensKt.deleteWatch((DealViewModel)this.second, (PriceWatch)this.first, (MutableState)this.third);
      }
   }
}
