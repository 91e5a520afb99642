/*
 * Provides a one-argument function that takes a BulkRow and, together with a captured string,
 * calls one of four static functions chosen by $id: withTitle for 0, withWeight for 1,
 * withMaterial for 2 and withDescription for any other id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.viewmodel.BulkRow;

import kotlin.jvm.functions.Function1;

public final class ProRowCardCallback implements Function1 {
   public final int $id;
   public final String $index;

   public ProRowCardCallback(String index, int i) {
      this.$id = i;
      this.$index = index;
   }

   @Override
   public final Object invoke(Object it) {
      // The captured string is always the first argument and the row the second, whichever branch
      // runs.
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BulkRowCard$1.withTitle(this.$index, (BulkRow)it);
         case 1:
            return ListingToolsScreensKt$BulkRowCard$1.withWeight(this.$index, (BulkRow)it);
         case 2:
            return ListingToolsScreensKt$BulkRowCard$1.withMaterial(this.$index, (BulkRow)it);
         default:
            return ListingToolsScreensKt$BulkRowCard$1.withDescription(this.$index, (BulkRow)it);
      }
   }
}
