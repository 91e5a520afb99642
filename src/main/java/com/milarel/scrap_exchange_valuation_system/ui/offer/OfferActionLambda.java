/*
 * Captures an offer detail view model, an offer and a state holder for a no-argument offer action.
 * Variant 0 calls onOfferAction, and any other value calls onHubOfferAction. Both handlers receive
 * the same three values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferDetailViewModel;

import zd.a_2;

public final class OfferActionLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final OfferDetailViewModel viewModel;
   public final ApiOffer offer;
   public final l1_2 state;

   /**
    * Both arms need all three captured values, because the variant only picks which method is
    * called.
    */
   public OfferActionLambda(OfferDetailViewModel viewModel, ApiOffer offer, l1_2 state, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.offer = offer;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5.onOfferAction(this.viewModel, this.offer, this.state);
      default:
         return OfferHubScreenKt.onHubOfferAction(this.viewModel, this.offer, this.state);
      }
   }
}
