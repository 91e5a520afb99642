/*
 * Dispatches one argument to one of six market handlers, using three captured objects whose types
 * depend on the variant. Arms 0 and 3 build list items from a view model or from an auction list.
 * Arms 1, 2, 4 and 5 react to a page index, a picked listing or a selected index. The constructor
 * accepts plain Objects, so a wrong type for a variant only fails with a ClassCastException when
 * invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import java.time.Instant;
import java.util.List;

import app.viewmodel.FavoritesViewModel;
import app.viewmodel.MarketViewModel;

public final class MarketDispatchLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Variant is the last parameter, and the three captured values are stored in the slot order
    * each arm casts them in.
    */
   public MarketDispatchLambda(Object first, Object second, Object third, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return MarketplaceScreenKt$MarketplaceScreen$13.listingItems((MarketViewModel)this.first, (j3_2)this.second, (String)this.third, (f1.u_2)argument);
      case 1:
         return MarketplaceScreenKt$MarketplaceScreen$17.onPageIndex((MarketViewModel)this.first, (FavoritesViewModel)this.second, (l1_2)this.third, (Integer)argument);
      case 2:
         return MarketplaceScreenKt$MarketplaceScreen$4$1.onListingPicked((FavoritesViewModel)this.first, (l1_2)this.second, (l1_2)this.third, (ApiListing)argument);
      case 3:
         // Variant 3 pairs the list and callback with an Instant, which is passed through to
         // auctionItems as its third argument.
         return AuctionsKt.auctionItems((List)this.first, (zd.c_2)this.second, (Instant)this.third, (f1.u_2)argument);
      case 4:
         return MarketplaceScreenKt.selectIndexAndDismiss((zd.c_2)this.first, (zd.a_2)this.second, (l1_2)this.third, (Integer)argument);
      // Variant 5 and any higher value fall through to this arm.
      default:
         return MarketplaceScreenKt.selectIndexAndStore((zd.c_2)this.first, (l1_2)this.second, (l1_2)this.third, (Integer)argument);
      }
   }
}
