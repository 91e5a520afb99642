/*
 * Provides a content function that captures a subject, two zero-argument actions and an int. On
 * each call with a Composer and an Integer, it passes everything to showBulkListingScreen when the
 * id is 0, casting the subject to DealViewModel. Otherwise it passes everything to
 * renderContactCard, casting the subject to NetworkContact.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;

import app.viewmodel.DealViewModel;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProNetworkContentLambda implements Function2 {
   public final int $id;
   public final Object subject;
   public final Function0 firstAction;
   public final Function0 secondAction;
   /**
    * This int is forwarded as is, just before the Composer, and is separate from the Integer that
    * arrives with each call.
    */
   public final int changed;

   public ProNetworkContentLambda(Object subject, Function0 firstAction, Function0 secondAction, int changed, int id) {
      this.$id = id;
      this.subject = subject;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object element) {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt.showBulkListingScreen((DealViewModel)this.subject, this.firstAction, this.secondAction, this.changed, (Composer)composer, (Integer)element);
         default:
            return WatchlistNetworkScreensKt.renderContactCard((NetworkContact)this.subject, this.firstAction, this.secondAction, this.changed, (Composer)composer, (Integer)element);
      }
   }
}
