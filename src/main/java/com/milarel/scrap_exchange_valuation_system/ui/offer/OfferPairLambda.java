/*
 * Handles two-argument calls with no captured state. Variants 0 and 2 each build a key from an
 * index and an ApiOffer through their own key function. Variant 1 passes recorded bytes and a Long
 * to onRecordingFinished.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import zd.e_2;

public final class OfferPairLambda implements e_2 {
   // Selects which lambda body invoke runs
   public final int variant;

   public OfferPairLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.variant) {
      case 0:
         return MyOffersScreenKt$MyOffersScreen$3$1$3.offerKey((Integer)first, (ApiOffer)second);
      case 1:
         return OfferHubScreenKt.onRecordingFinished((byte[])first, (Long)second);
      default:
         return OfferHubScreenKt.offerItemKey((Integer)first, (ApiOffer)second);
      }
   }
}
