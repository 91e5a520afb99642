/*
 * Feeds one argument to one of four offer hub handlers, using a single captured target whose type
 * depends on the variant. That target is a view model, a callback, an action or a VoiceRecorder.
 * Variants 0 and 1 take an Integer index, variant 2 takes a t0_2 event and the default arm takes a
 * q0_2 value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.q0_2;

import m1.t0_2;

import app.viewmodel.OfferDetailViewModel;

import zd.a_2;

public final class OfferHubCallbackLambda implements zd.c_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final Object target;

   public OfferHubCallbackLambda(int variant, Object target) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt$OfferHubScreen$5.onTabIndex((OfferDetailViewModel)this.target, (Integer)argument);
      case 1:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.forwardIndex((zd.c_2)this.target, (Integer)argument);
      case 2:
         return OfferHubScreenKt.handleEvent((a_2)this.target, (t0_2)argument);
      default:
         return OfferHubScreenKt.recorderEffect((VoiceRecorder)this.target, (q0_2)argument);
      }
   }
}
