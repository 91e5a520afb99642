/*
 * Builds per-offer state only when invoke is called, using amountStateFor for variant 0 and
 * noteStateFor otherwise, each with the captured offer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import zd.a_2;

public final class OfferStateLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final ApiOffer offer;

   public OfferStateLambda(int variant, ApiOffer offer) {
      this.variant = variant;
      this.offer = offer;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt.amountStateFor(this.offer);
      default:
         return OfferHubScreenKt.noteStateFor(this.offer);
      }
   }
}
