/*
 * Factory callbacks with no captured values. invoke returns the result of one of fourteen static
 * creators in PickupProofKt, PickupScreenKt or RecurringPickupsKt, chosen only by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class PickupEntryThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    /**
     * Kinds 0 and 1 go to PickupProofKt, 2 through 9 to PickupScreenKt, and 10 through 12 to
     * RecurringPickupsKt.
     */
    public PickupEntryThunk(int which) {
        this.kind = which;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupProofKt.emptyTextState();
            }
            case 1: {
                return PickupProofKt.emptyInputState();
            }
            case 2: {
                return PickupScreenKt.createCompletedState();
            }
            case 3: {
                return PickupScreenKt.createVerificationErrorState();
            }
            case 4: {
                return PickupScreenKt.createVerificationPicker();
            }
            case 5: {
                return PickupScreenKt.defaultVerificationState();
            }
            case 6: {
                return PickupScreenKt.newVerificationFormState();
            }
            case 7: {
                return PickupScreenKt.createVerificationFlag();
            }
            case 8: {
                return PickupScreenKt.createVerificationState();
            }
            case 9: {
                return PickupScreenKt.createVerificationPhotoState();
            }
            case 10: {
                return RecurringPickupsKt.weeklyFrequencyState();
            }
            case 11: {
                return RecurringPickupsKt.zeroIntState();
            }
            case 12: {
                return RecurringPickupsKt.oneIntState();
            }
            // Covers every other kind, including 13 and negative values, so such a kind yields
            // timeDefaultState's result rather than an error.
            default: {
                return RecurringPickupsKt.timeDefaultState();
            }
        }
    }
}
