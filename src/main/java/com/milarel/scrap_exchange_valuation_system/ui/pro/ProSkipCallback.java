/*
 * Builds a one-argument callback over a single captured object. Id 0 treats that object as a
 * LinkedHashMap and passes it, with a BulkSkipped element, to skippedReasonText. Any other id
 * treats it as a Function0 and passes it, with a Boolean, to runOnToggle, so the object must match
 * the type its id casts to.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.BulkSkipped;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProSkipCallback implements Function1 {
   public final int $id;
   public final Object target;

   public ProSkipCallback(int origin, Object target) {
      this.$id = origin;
      this.target = target;
   }

   @Override
   public final Object invoke(Object element) {
      switch(this.$id) {
         case 0:
            return ListingToolsScreensKt$ManageListingsScreen$4$1$3$1$2$1.skippedReasonText((LinkedHashMap)this.target, (BulkSkipped)element);
         default:
            return ListingToolsScreensKt$ManageRow$1.runOnToggle((Function0)this.target, (Boolean)element);
      }
   }
}
