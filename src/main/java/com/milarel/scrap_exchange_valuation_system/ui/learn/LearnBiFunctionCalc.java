/*
 * Adapts a two-argument call, a Composer2 and an Integer, into a call on one of two screen
 * functions. The view model, content function and index captured at construction are passed along
 * unchanged, and variant 0 picks the impact calculator target.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import viewmodel.LearnViewModel;

import functions.Function0;
import functions.Function2;

import app.callbacks2.Composer2;

// Recomposition callback for the impact calculator or moderation screen, chosen by variant.
public final class LearnBiFunctionCalc implements Function2 {
    public final int variant;
    public final LearnViewModel target;
    public final Function0 content;
    public final int index;

    public LearnBiFunctionCalc(LearnViewModel samplesTarget, Function0 content, int index, int variant) {
        this.variant = variant;
        this.target = samplesTarget;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int variant = this.variant;
        Composer2 composer = (Composer2)arg1;
        // Unboxing throws NullPointerException if arg2 is null and ClassCastException if it is not
        // an Integer.
        int changed = (Integer)arg2;
        switch (variant) {
            case 0:
                return ImpactCalculatorScreenKt.screenContent(this.target, this.content, this.index, composer, changed);
            // Any variant other than 0, including negative values, reaches the moderation screen.
            default:
                return ModerationScreenKt.moderationScreenComposable(this.target, this.content, this.index, composer, changed);
        }
    }
}
