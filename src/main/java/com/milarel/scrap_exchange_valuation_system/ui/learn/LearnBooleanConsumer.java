/*
 * Turns a Boolean argument into a call on toggleUpvote for variant 0 or toggleDownvote for any
 * other variant, passing the captured callback and index with it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import functions.Function1;

// Toggle callback forwarding a checked flag with a captured index; the vote kind is chosen by variant.
public final class LearnBooleanConsumer implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final int index;

    /**
     * The parameter order differs from the field order: selectedIndex comes first and the callback
     * last.
     */
    public LearnBooleanConsumer(int selectedIndex, int variant, Function1 onSelected) {
        this.variant = variant;
        this.callback = onSelected;
        this.index = selectedIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        // A null argument throws NullPointerException on unboxing.
        boolean checked = (Boolean)arg;
        switch (variant) {
            case 0:
                return LearnComponentsKt.toggleUpvote(this.callback, this.index, checked);
            default:
                return LearnComponentsKt.toggleDownvote(this.callback, this.index, checked);
        }
    }
}
