/*
 * Holds one QuickGuess with its o2.r_2 modifier and its changed and defaults values. On invoke it
 * forwards them, with the two call arguments, to quickGuessChipContent for variant 0 or to
 * quickGuessCardContent for any other variant. Both targets take identical parameters, so moving a
 * guess between chip and card only needs a different variant.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess;

public final class QuickGuessContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final QuickGuess guess;
    public final o2.r_2 modifier;
    public final int changed;
    public final int defaults;

    public QuickGuessContent(QuickGuess guess, o2.r_2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.guess = guess;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return SmartCaptureScreenKt.quickGuessChipContent(this.guess, this.modifier, this.changed, this.defaults, (c2.n_2) composer, (Integer) changedFlags);
            default:
                return SmartCaptureScreenKt.quickGuessCardContent(this.guess, this.modifier, this.changed, this.defaults, (c2.n_2) composer, (Integer) changedFlags);
        }
    }
}
