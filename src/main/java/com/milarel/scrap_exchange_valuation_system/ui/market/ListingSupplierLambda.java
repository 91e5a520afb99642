/*
 * Captures a favorites view model and one listing so that a no-argument action can run a listing
 * handler later. Variant 0 selects the primary handler, and any other value selects the secondary
 * one.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import app.viewmodel.FavoritesViewModel;

public final class ListingSupplierLambda implements zd.a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final FavoritesViewModel viewModel;
   public final ApiListing listing;

   /**
    * The same view model and listing are passed unchanged to whichever handler the variant picks.
    */
   public ListingSupplierLambda(FavoritesViewModel viewModel, ApiListing listing, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.listing = listing;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return MarketplaceScreenKt$MarketplaceScreen$17.onListingPrimaryAction(this.viewModel, this.listing);
      default:
         return MarketplaceScreenKt$MarketplaceScreen$17.onListingSecondaryAction(this.viewModel, this.listing);
      }
   }
}
