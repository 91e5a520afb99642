/*
 * Binds an int and an ActivityState at construction so that a no-argument call can pass both to
 * selectStartHour, selectDuration or toggleStepChecked. The choice is made by variant 0, variant 1
 * or any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.ActivityState;

import functions.Function0;

// Applies a captured number to a state when invoked; the action is chosen by variant.
public final class LearnIntSupplier implements Function0 {
    public final int variant;
    /**
     * Fixed at construction, so every invoke on one instance passes the same number.
     */
    public final int value;
    public final ActivityState source;

    public LearnIntSupplier(int value, ActivityState source, int variant) {
        this.variant = variant;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EventScreensKt$ProposeEventScreen$2.selectStartHour(value, source);
            case 1:
                return EventScreensKt$ProposeEventScreen$2.selectDuration(value, source);
            default:
                return TutorialScreensKt.toggleStepChecked(value, source);
        }
    }
}
