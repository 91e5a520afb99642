/*
 * Runs an index-based selection with no arguments. Variants 0 and 1 pass the captured index and
 * k1_2 holder to a tab or section selector. Variant 2 shows a tab on a view model. target must be
 * a view model when the variant is 2 and a k1_2 otherwise, since invoke casts it that way.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.k1_2;

import app.viewmodel.OfferDetailViewModel;

import zd.a_2;

public final class OfferCountLambda implements a_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final int index;
   public final Object target;

   public OfferCountLambda(int index, k1_2 state, int variant) {
      this.variant = variant;
      this.index = index;
      this.target = state;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return MyOffersScreenKt$MyOffersScreen$3$1$1.selectTab(this.index, (k1_2)this.target);
      case 1:
         return OfferHubScreenKt$OfferHubScreen$5$1$2$1.selectSection(this.index, (k1_2)this.target);
      // The argument order flips in this arm, with the view model first and then the index.
      default:
         return OfferHubScreenKt$OfferHubScreen$5.showTab((OfferDetailViewModel)this.target, this.index);
      }
   }

   public OfferCountLambda(OfferDetailViewModel viewModel, int index) {
      this.variant = 2;
      this.target = viewModel;
      this.index = index;
   }
}
