/*
 * Pairs an action with a state holder for later no-argument use. Variant 0 calls runThenUpdate and
 * any other value calls runThenClose, and each receives both captured values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import zd.a_2;

public final class OfferHubSupplierLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final a_2 action;
   public final l1_2 state;

   public OfferHubSupplierLambda(a_2 action, l1_2 state, int variant) {
      this.variant = variant;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5.runThenUpdate(this.action, this.state);
      default:
         return OfferHubScreenKt.runThenClose(this.action, this.state);
      }
   }
}
