/*
 * Delivers text edits from the counter-offer dialog to either the amount handler or the note
 * handler, and both receive the same two state holders.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

public final class CounterOfferTextLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final l1_2 firstState;
   public final l1_2 secondState;

   public CounterOfferTextLambda(int variant, l1_2 firstState, l1_2 secondState) {
      this.variant = variant;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke(Object text) {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$CounterOfferDialog$4.onAmountChange(this.firstState, this.secondState, (String)text);
      default:
         return OfferHubScreenKt$CounterOfferDialog$4.onNoteChange(this.firstState, this.secondState, (String)text);
      }
   }
}
