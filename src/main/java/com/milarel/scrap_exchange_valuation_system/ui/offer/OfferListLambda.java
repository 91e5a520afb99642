/*
 * Captures a list, the selected index, a selection callback and a changed int for rendering offer
 * tabs (variant 0) or offer filters (other variants). The composer and flags arrive at invoke time
 * and are appended after the captured values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import java.util.List;

import zd.e_2;

public final class OfferListLambda implements e_2 {
   // Selects which lambda body invoke runs
   public final int variant;
   public final List items;
   /**
    * The index is passed as-is with no range check against items here, so an index outside the
    * list is left to the render call.
    */
   public final int selectedIndex;
   public final zd.c_2 onSelect;
   public final int changed;

   public OfferListLambda(List items, int selectedIndex, zd.c_2 onSelect, int changed, int variant) {
      this.variant = variant;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.onSelect = onSelect;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.variant) {
      case 0:
         return OfferHubScreenKt.renderOfferTabs(this.items, this.selectedIndex, this.onSelect, this.changed, (c2.n_2)composer, (Integer)changedFlags);
      default:
         return OfferHubScreenKt.renderOfferFilters(this.items, this.selectedIndex, this.onSelect, this.changed, (c2.n_2)composer, (Integer)changedFlags);
      }
   }
}
