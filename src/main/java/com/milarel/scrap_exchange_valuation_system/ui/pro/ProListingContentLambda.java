/*
 * Provides a content function that captures a list of ids, a price and a listing id. When called
 * with a Composer and an Integer, it passes all five values to showRepricePreview for id 0 or to
 * showRepricePreviewList otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ProListingContentLambda implements Function2 {
   public final int $id;
   public final int $listingId;
   public final double $price;
   public final List selectedIds;

   public ProListingContentLambda(List selectedIds, double price, int listingId, int i) {
      this.$id = i;
      this.selectedIds = selectedIds;
      this.$price = price;
      this.$listingId = listingId;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Both branches take the same arguments in the same order, so the id alone decides which
      // function runs.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt.showRepricePreview(this.selectedIds, this.$price, this.$listingId, (Composer)composer, (Integer)changed);
         default:
            return ListingToolsScreensKt.showRepricePreviewList(this.selectedIds, this.$price, this.$listingId, (Composer)composer, (Integer)changed);
      }
   }
}
