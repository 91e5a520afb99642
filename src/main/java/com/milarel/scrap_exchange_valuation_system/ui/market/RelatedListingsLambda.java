/*
 * Holds the inputs for rendering related listings and replays them with the composer and flags
 * given at invoke time. Both variants pass the same captured fields in the same order. Variant 0
 * calls renderRelatedListings, and any other value calls renderRelatedSection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

public final class RelatedListingsLambda implements zd.e_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final RelatedState state;
   public final String firstLabel;
   public final String secondLabel;
   public final zd.c_2 callback;
   public final o2.r_2 modifier;
   /**
    * changed and defaults are forwarded unchanged, ahead of the composer and flags supplied by
    * invoke.
    */
   public final int changed;
   public final int defaults;

   public RelatedListingsLambda(RelatedState state, String firstLabel, String secondLabel, zd.c_2 callback, o2.r_2 modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.state = state;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.callback = callback;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.variant) {
      case 0:
         return RelatedListingsKt.renderRelatedListings(this.state, this.firstLabel, this.secondLabel, this.callback, this.modifier, this.changed, this.defaults, (c2.n_2)composer, (Integer)changedFlags);
      default:
         return RelatedListingsKt.renderRelatedSection(this.state, this.firstLabel, this.secondLabel, this.callback, this.modifier, this.changed, this.defaults, (c2.n_2)composer, (Integer)changedFlags);
      }
   }
}
