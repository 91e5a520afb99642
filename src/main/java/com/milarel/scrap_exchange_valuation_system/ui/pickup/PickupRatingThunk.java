/*
 * Five no-argument callbacks that each pass a captured int and a captured state object to a
 * selection or draft helper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.k1_2;

public final class PickupRatingThunk
        implements zd.a_2 {
    public final int index;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object state;

    /**
     * For kinds 0 to 3, whose branches cast state to k1_2. Any other kind reaches the default
     * branch, which casts state to m2.q_2.
     */
    public PickupRatingThunk(int index, k1_2 state, int kind) {
        this.kind = kind;
        this.index = index;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupScreenKt$RatingDialog$4.selectRating(this.index, (k1_2) this.state);
            }
            case 1: {
                return RecurringPickupsKt$RepeatPickupSheet$1$1$2.selectFrequency(this.index, (k1_2) this.state);
            }
            case 2: {
                return RecurringPickupsKt$RepeatPickupSheet$1$1$2.selectDay(this.index, (k1_2) this.state);
            }
            case 3: {
                return SlotPickerDialogKt$SlotPickerDialog$7.selectSlot(this.index, (k1_2) this.state);
            }
            default: {
                // Passes state before index, the reverse of the other branches.
                return PickupScreenKt$ScheduleSection$1$2.removeDraft((m2.q_2) this.state, this.index);
            }
        }
    }

    /**
     * Fixes kind 4 so the default branch runs with an m2.q_2.
     */
    public PickupRatingThunk(m2.q_2 drafts, int index) {
        this.kind = 4;
        this.state = drafts;
        this.index = index;
    }
}
