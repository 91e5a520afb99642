package com.milarel.scrap_exchange_valuation_system.ui.learn;

import functions.Function0;

import lazy.ListPositionState;

// Reports whether a list has scrolled close to its end, for the screen chosen by variant.
public final class LearnBooleanSupplier implements Function0 {
    public final int variant;
    public final ListPositionState source;

    public LearnBooleanSupplier(ListPositionState state, int variant) {
        this.variant = variant;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        // The primitive result is boxed to a Boolean on return. Variant 0 checks the questions
        // list and any other value checks the stories list.
        boolean result;
        switch (this.variant) {
            case 0:
                result = QaScreensKt.isListNearBottom(this.source);
                break;
            default:
                result = StoryScreensKt.isNearEnd(this.source);
                break;
        }
        return result;
    }
}
