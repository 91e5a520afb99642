/*
 * Sends a message for an offer through one of two handlers, using a captured view model, offer and
 * state holder. Variant 0 expects a String for sendText, and any other variant expects a byte
 * array for sendAttachment.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferDetailViewModel;

public final class OfferAttachmentLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final OfferDetailViewModel viewModel;
   public final ApiOffer offer;
   public final l1_2 state;

   public OfferAttachmentLambda(OfferDetailViewModel viewModel, ApiOffer offer, l1_2 state, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.offer = offer;
      this.state = state;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5.sendText(this.viewModel, this.offer, this.state, (String)argument);
      default:
         return OfferHubScreenKt$OfferHubScreen$5.sendAttachment(this.viewModel, this.offer, this.state, (byte[])argument);
      }
   }
}
