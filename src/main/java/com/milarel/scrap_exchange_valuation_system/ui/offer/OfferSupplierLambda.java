/*
 * Holds three values for a no-argument call. Variant 0 submits an offer through a view model with
 * a result callback. Any other variant launches a picker from a Context, an action and an m_2
 * value. The slots are plain Objects, so their types are only checked by the casts in invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.backpress.m_2;

import app.viewmodel.OfferDetailViewModel;

import zd.a_2;

public final class OfferSupplierLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;

   public OfferSupplierLambda(Object first, Object second, Object third, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.submitOffer((OfferDetailViewModel)this.first, (ApiOffer)this.second, (zd.c_2)this.third);
      default:
         return OfferHubScreenKt.launchPicker((Context)this.first, (a_2)this.second, (m_2)this.third);
      }
   }
}
