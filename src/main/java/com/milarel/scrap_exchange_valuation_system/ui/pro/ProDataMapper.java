/*
 * Provides a one-argument function with no captured data beyond its id; it maps a value to a
 * result by calling the static function picked by $id. Ids 0 to 8 each cast the argument to one
 * type. Any other id falls to pickupLabel, which, like id 8, takes a PlannedPickup. Because an
 * instance holds nothing but the id, two instances with the same id behave alike.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialTag;
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;
import com.milarel.scrap_exchange_valuation_system.data.model.WeekdayFigures;

import app.viewmodel.BulkRow;

import kotlin.jvm.functions.Function1;

public final class ProDataMapper implements Function1 {
   /**
    * Selects the branch in invoke; values outside 0 to 8 are not rejected but are routed to the
    * default branch.
    */
   public final int $id;

   public ProDataMapper(int i) {
      this.$id = i;
   }

   @Override
   public final Object invoke(Object it) {
      // Example: new ProDataMapper(7).invoke(watch) casts the argument to PriceWatch and returns
      // whatever watchKey returns for it; an argument of another type throws ClassCastException at
      // the cast.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BulkListingScreen$3.rowKey((BulkRow)it);
         case 1:
            return ListingToolsScreensKt$ManageListingsScreen$4.listingIdOf((ApiListing)it);
         case 2:
            // The Integer cast means this branch expects boxed int values rather than model
            // objects.
            return PlannerAnalyticsScreensKt$AnalyticsContent$1$10$1.indexKey((Integer)it);
         case 3:
            return PlannerAnalyticsScreensKt$AnalyticsContent$1$10$1.weekdayKey((WeekdayFigures)it);
         case 4:
            return WatchlistNetworkScreensKt$ContactCard$1.tagLabel((MaterialTag)it);
         case 5:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3.suggestionKey((NetworkSuggestion)it);
         case 6:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3.contactKey((NetworkContact)it);
         case 7:
            return WatchlistNetworkScreensKt$WatchlistScreen$4.watchKey((PriceWatch)it);
         case 8:
            return PlannerAnalyticsScreensKt.pickupKey((PlannedPickup)it);
         default:
            return PlannerAnalyticsScreensKt.pickupLabel((PlannedPickup)it);
      }
   }
}
