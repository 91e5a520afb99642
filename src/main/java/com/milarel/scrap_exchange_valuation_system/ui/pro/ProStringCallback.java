/*
 * Builds a one-argument callback that wraps another Function1 and forwards it, with the incoming
 * value, to one of eight static handlers chosen by $id. Ids 5 and 6 cast the value to Integer and
 * all other ids cast it to String, so the caller must match the value type to the id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function1;

public final class ProStringCallback implements Function1 {
   public final int $id;
   public final Function1 callback;

   /**
    * The wrapped callback is the first argument of every branch, ahead of the value.
    */
   public ProStringCallback(Function1 callback, int i) {
      this.$id = i;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$BatchControls$1.forwardText(this.callback, (String)value);
         case 1:
            return ListingToolsScreensKt$BulkRowCard$1.emitTitleChange(this.callback, (String)value);
         case 2:
            return ListingToolsScreensKt$BulkRowCard$1.emitWeightChange(this.callback, (String)value);
         case 3:
            return ListingToolsScreensKt$BulkRowCard$1.emitMaterialChange(this.callback, (String)value);
         case 4:
            return ListingToolsScreensKt$BulkRowCard$1.emitDescriptionChange(this.callback, (String)value);
         case 5:
            return ListingToolsScreensKt$BulkRowCard$1.emitConditionChange(this.callback, (Integer)value);
         case 6:
            return WatchlistNetworkScreensKt.onDirectionChanged(this.callback, (Integer)value);
         default:
            // Any id not listed above, not only 7, reaches forwardDigitsOnly.
            return WatchlistNetworkScreensKt.forwardDigitsOnly(this.callback, (String)value);
      }
   }
}
