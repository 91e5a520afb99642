/*
 * Builds a zero-argument callback that captures a DealViewModel and a material string and, when
 * invoked, passes both to onQueryChanged for id 0 or to onLabelSelected for any other id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.viewmodel.DealViewModel;

import kotlin.jvm.functions.Function0;

public final class ProDealerNetworkThunk implements Function0 {
   public final int $id;
   public final DealViewModel state;
   public final String $material;

   public ProDealerNetworkThunk(DealViewModel state, String material, int i) {
      this.$id = i;
      this.state = state;
      this.$material = material;
   }

   @Override
   public final Object invoke() {
      // Both branches receive the same two captured values in the same order; only the target
      // method differs.
      switch(this.$id) {
         case 0:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.onQueryChanged(this.state, this.$material);
         default:
            return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.onLabelSelected(this.state, this.$material);
      }
   }
}
