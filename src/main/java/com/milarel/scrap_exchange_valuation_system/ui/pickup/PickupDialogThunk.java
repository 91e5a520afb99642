/*
 * Three no-argument callbacks that share a captured zd.e_2 and differ in the types of first and
 * second.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

public final class PickupDialogThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object first;
    public final zd.e_2 callback;
    public final Object second;
    /**
     * Kind comes last. For kind 0, first must be an l1_2 and the last object a String. For any
     * kind other than 0 and 1, first must be a Long and that object a k1_2.
     */
    public PickupDialogThunk(Object firstValue, zd.e_2 value2, Object accountViewModel, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.callback = value2;
        this.second = accountViewModel;
    }

    /**
     * Fixes kind 1 and stores dialogState in first and recipeState in second, the reverse of the
     * parameter order.
     */
    public PickupDialogThunk(zd.e_2 value, k1_2 recipeState, l1_2 dialogState) {
        this.kind = 1;
        this.callback = value;
        this.second = recipeState;
        this.first = dialogState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupProofKt$CancelPickupDialog$2.onConfirmClick((l1_2) this.first, this.callback, (String) this.second);
            }
            case 1: {
                return PickupScreenKt$RatingDialog$1.submitRating(this.callback, (k1_2) this.second, (l1_2) this.first);
            }
            default: {
                return SlotPickerDialogKt$SlotPickerDialog$5.addSelectedTime((Long) this.first, this.callback, (k1_2) this.second);
            }
        }
    }
}
