/*
 * Adapts a one-argument callback that forwards its argument, together with a captured
 * MutableState, to the static handler selected by $id. Ids 0 to 4 treat the argument as a String.
 * Any other id treats it as a Map and calls onPermissionResult with the state first.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PickupStringAction implements Function1 {
   public final int $id;
   public final MutableState handler;

   public PickupStringAction(int i, MutableState handler) {
      this.$id = i;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object text) {
      // The argument is cast per branch, so the caller must pass a String for ids 0 to 4 and a Map
      // otherwise, or the cast throws ClassCastException; a null passes any of these casts
      // unchanged.
      switch(this.$id) {
         case 0:
            return PickupScreenKt$RatingDialog$4.updateComment((String)text, this.handler);
         case 1:
            return PickupScreenKt$ReasonDialog$5.updateReasonText((String)text, this.handler);
         case 2:
            return PickupScreenKt$VerificationForm$1$2.onWeightTextChanged((String)text, this.handler);
         case 3:
            return PickupScreenKt$VerificationForm$1$2.onPriceTextChanged((String)text, this.handler);
         case 4:
            return PickupScreenKt$VerificationForm$1$2.onNoteChanged((String)text, this.handler);
         default:
            return PickupScreenKt.onPermissionResult(this.handler, (Map)text);
      }
   }
}
