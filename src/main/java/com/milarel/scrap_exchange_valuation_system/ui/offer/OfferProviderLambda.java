/*
 * Supplies the offer hub's initial values through a no-argument call, with the variant choosing
 * text, amount, expanded flag, selection or dialog state. Values of 5 and above all return the
 * initial recording.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import zd.a_2;

public final class OfferProviderLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;

   public OfferProviderLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt.initialText();
      case 1:
         return OfferHubScreenKt.initialAmount();
      case 2:
         return OfferHubScreenKt.initialExpanded();
      case 3:
         return OfferHubScreenKt.initialSelection();
      case 4:
         return OfferHubScreenKt.initialDialogState();
      default:
         return OfferHubScreenKt.initialRecording();
      }
   }
}
