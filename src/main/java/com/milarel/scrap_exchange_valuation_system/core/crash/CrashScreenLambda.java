/*
 * Two-argument callback shared by several screens: kind picks which content function receives the
 * stored target, flag and value, together with the composer and changed-flags arguments passed to
 * invoke. The target is held as Object and cast per kind, so it must match the type that kind
 * expects.
 */
package com.milarel.scrap_exchange_valuation_system.core.crash;

import app.callbacks2.n_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage;
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.WeightCheck;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoritesScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.ScaleNotesKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeScreensKt;

import md.c_2;

import zd.a_2;
import zd.e_2;
import zd.f_2;

public final class CrashScreenLambda implements e_2 {
   public final int kind;
   public final Object target;
   public final boolean flag;
   public final int value;

   /**
    * For kinds 0, 2, 3 and 5, the target is an ApiService, ApiOffer, ApiChatMessage or WeightCheck
    * respectively.
    */
   public CrashScreenLambda(Object target, boolean flag, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Kinds 1 and 4 pass flag before target, unlike the others; kind 6 or any other unlisted
      // value reaches the dispute content.
      switch (this.kind) {
         case 0:
            return CrashReportPromptKt.reportPromptWithService((ApiService) this.target, this.flag, this.value, (n_2) p1, (Integer) p2);
         case 1:
            return FavoritesScreenKt.favoritesContent(this.flag, (a_2) this.target, this.value, (n_2) p1, (Integer) p2);
         case 2:
            return OfferHubScreenKt.offerContent((ApiOffer) this.target, this.flag, this.value, (n_2) p1, (Integer) p2);
         case 3:
            return OfferHubScreenKt.chatMessageContent((ApiChatMessage) this.target, this.flag, this.value, (n_2) p1, (Integer) p2);
         case 4:
            return PickupScreenKt.pickupContent(this.flag, (e_2) this.target, this.value, (n_2) p1, (Integer) p2);
         case 5:
            return ScaleNotesKt.weightCheckContent((WeightCheck) this.target, this.flag, this.value, (n_2) p1, (Integer) p2);
         default:
            return DisputeScreensKt.disputeContent(this.flag, (f_2) this.target, this.value, (n_2) p1, (Integer) p2);
      }
   }

   /**
    * Overload for a c_2 target; it is stored in the same Object slot, so it only fits a kind whose
    * cast accepts it.
    */
   public CrashScreenLambda(boolean flag, c_2 target, int value, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
      this.value = value;
   }
}
