/*
 * Maps one argument through one of seven functions chosen by the variant, and captures nothing.
 * Variants 0 to 5 take a Boolean, a z value, a String, a byte array, a PendingChat and a Boolean.
 * Any other value treats the argument as an Integer for mapIndex.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import v3.z;

import app.viewmodel.PendingChat;

public final class OfferValueMapper implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;

   public OfferValueMapper(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.mapFlag((Boolean)argument);
      case 1:
         return OfferHubScreenKt.buildRoutes((z)argument);
      case 2:
         return OfferHubScreenKt.mapText((String)argument);
      case 3:
         return OfferHubScreenKt.mapBytes((byte[])argument);
      case 4:
         return OfferHubScreenKt.mapPendingChat((PendingChat)argument);
      case 5:
         return OfferHubScreenKt.mapBoolean((Boolean)argument);
      default:
         return OfferHubScreenKt.mapIndex((Integer)argument);
      }
   }
}
