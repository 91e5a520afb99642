/*
 * Bundles the values captured for one of two no-argument marketplace actions and replays them when
 * invoke is called. Each constructor fixes the variant and decides which field holds which value.
 * The casts in invoke only hold because the two constructors and the two switch arms agree on that
 * layout.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import je.z;

import y1.r9_2;

public final class ListingActionLambda implements zd.a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object target;
   public final l1_2 state;
   public final Object payload;

   /**
    * Variant 0 stores the callback in target and the listing in payload, and invoke passes all
    * three values to openListing.
    */
   public ListingActionLambda(zd.c_2 callback, ApiListing listing, l1_2 state) {
      this.variant = 0;
      this.target = callback;
      this.payload = listing;
      this.state = state;
   }

   /**
    * Variant 1 stores the scope in target and the host in payload, reusing the same slots with
    * different types.
    */
   public ListingActionLambda(z scope, l1_2 state, r9_2 host) {
      this.variant = 1;
      this.target = scope;
      this.state = state;
      this.payload = host;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return MarketplaceScreenKt$MarketplaceScreen$17.openListing((zd.c_2)this.target, (ApiListing)this.payload, this.state);
      // Any variant other than 0 lands here, and only the two constructors keep that value at 1.
      default:
         z scope = (z)this.target;
         r9_2 host = (r9_2)this.payload;
         return MarketplaceScreenKt.launchWithHost(scope, this.state, host);
      }
   }
}
