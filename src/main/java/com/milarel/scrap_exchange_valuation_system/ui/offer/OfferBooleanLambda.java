/*
 * Applies one argument to a single captured state holder. Variant 0 forwards a q0_2 value to
 * playerEffect, and other variants unbox a Boolean and call setToggle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;
import app.callbacks2.q0_2;

public final class OfferBooleanLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final l1_2 state;

   public OfferBooleanLambda(int variant, l1_2 state) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return ChatAttachmentsKt.playerEffect(this.state, (q0_2)argument);
      default:
         // A null argument fails while unboxing, so setToggle is never reached.
         boolean enabled = (Boolean)argument;
         return OfferHubScreenKt.setToggle(this.state, enabled);
      }
   }
}
