/*
 * Routes one argument to one of three marketplace handlers, together with two captured objects.
 * Variants 0 and 1 treat first as a List and second as a callback and build items. The default arm
 * passes a favorites view model, a state holder and the chosen listing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import java.util.List;

import app.viewmodel.FavoritesViewModel;

public final class ListingFilterLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object first;
   public final Object second;

   /**
    * The caller picks the variant and must supply first and second in the types that arm casts to,
    * because nothing is checked when they are stored.
    */
   public ListingFilterLambda(int variant, Object first, Object second) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return RelatedListingsKt.relatedItems((List)this.first, (zd.c_2)this.second, (f1.u_2)argument);
      case 1:
         return SavedSearchScreensKt.savedSearchItems((List)this.first, (zd.c_2)this.second, (f1.u_2)argument);
      default:
         return MarketplaceScreenKt$MarketplaceScreen$17.onListingChosen((FavoritesViewModel)this.first, (l1_2)this.second, (ApiListing)argument);
      }
   }
}
