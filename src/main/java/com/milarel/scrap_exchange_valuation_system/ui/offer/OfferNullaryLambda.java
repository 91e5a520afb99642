/*
 * Runs one of nine no-argument state changes on a single captured state holder. Variants 0 to 7
 * map one-to-one to closing a photo, toggling a menu, showing or hiding a sheet, starting or
 * stopping playback, and opening or closing a dialog. A variant of 8 or above toggles expansion.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import zd.a_2;

public final class OfferNullaryLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final l1_2 state;

   public OfferNullaryLambda(int variant, l1_2 state) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return ChatAttachmentsKt$ChatPhoto$4.closePhoto(this.state);
      case 1:
         return OfferHubScreenKt$OfferHubScreen$4$2.toggleMenu(this.state);
      case 2:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.showSheet(this.state);
      case 3:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.hideSheet(this.state);
      case 4:
         return ChatAttachmentsKt.startPlayback(this.state);
      case 5:
         return ChatAttachmentsKt.stopPlayback(this.state);
      case 6:
         return OfferHubScreenKt.openDialog(this.state);
      case 7:
         return OfferHubScreenKt.closeDialog(this.state);
      default:
         return OfferHubScreenKt.toggleExpanded(this.state);
      }
   }
}
