/*
 * Builds a zero-argument callback that, when invoked, passes one captured int and one captured
 * object to a static handler chosen by $id. The first constructor takes the id from its caller and
 * pairs the int with a MutableIntState. The second constructor fixes the id at 4, so invoke
 * reaches the default branch and passes the q_2 object and the index to removeDraft.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import androidx.compose.runtime.MutableIntState;

import i2.q_2;

import kotlin.jvm.functions.Function0;

public final class PickupActionThunk2 implements Function0 {
   public final int $id;
   public final int value;
   public final Object target;

   /**
    * The caller must pass an id from 0 to 3, because any higher id reaches the default branch,
    * which casts target to q_2 and throws ClassCastException for a MutableIntState.
    */
   public PickupActionThunk2(int value, MutableIntState state, int id) {
      this.$id = id;
      this.value = value;
      this.target = state;
   }

   public PickupActionThunk2(q_2 drafts, int index) {
      this.$id = 4;
      this.target = drafts;
      this.value = index;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 3 pass the int first and the state second; the default branch reverses that order
      // and passes target before value.
      switch(this.$id) {
         case 0:
            return PickupScreenKt$RatingDialog$4.setRating(this.value, (MutableIntState)this.target);
         case 1:
            return RecurringPickupsKt$RepeatPickupSheet$1$1$2.selectMonthDay(this.value, (MutableIntState)this.target);
         case 2:
            return RecurringPickupsKt$RepeatPickupSheet$1$1$2.selectWeekdayIndex(this.value, (MutableIntState)this.target);
         case 3:
            return SlotPickerDialogKt$SlotPickerDialog$7.setDurationHours(this.value, (MutableIntState)this.target);
         default:
            return PickupScreenKt$ScheduleSection$1$2.removeDraft((q_2)this.target, this.value);
      }
   }
}
