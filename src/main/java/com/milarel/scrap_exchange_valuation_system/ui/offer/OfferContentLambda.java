/*
 * Captures two values and a changed int for one of three rendering calls, then adds the composer
 * and flags given at invoke. The meaning of first and second depends on the variant. They are two
 * Strings for an attachment, a label and an action for a labeled action, or a list and an offer
 * for the offer history.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import java.util.List;

import zd.a_2;
import zd.e_2;

public final class OfferContentLambda implements e_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object first;
   public final Object second;
   public final int changed;

   /**
    * changed is passed unchanged into whichever render call the variant picks.
    */
   public OfferContentLambda(Object first, Object second, int changed, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.variant) {
      case 0:
         return ChatAttachmentsKt.renderAttachment((String)this.first, (String)this.second, this.changed, (c2.n_2)composer, (Integer)changedFlags);
      case 1:
         return OfferHubScreenKt.renderLabeledAction((String)this.first, (a_2)this.second, this.changed, (c2.n_2)composer, (Integer)changedFlags);
      default:
         List items = (List)this.first;
         ApiOffer offer = (ApiOffer)this.second;
         return OfferHubScreenKt.renderOfferHistory(items, offer, this.changed, (c2.n_2)composer, (Integer)changedFlags);
      }
   }
}
