/*
 * Receives a Composer2 and an Integer and forwards them to recomposeAskQuestionScreen for variant
 * 0 or invokeTutorialsScreen otherwise. The view model, content function, callback and index
 * captured at construction go along with them, and both targets take the same argument list in the
 * same order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import viewmodel.LearnViewModel;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.callbacks2.Composer2;

// Recomposition callback for the ask-question or tutorials screen, chosen by variant.
public final class LearnQuadFn implements Function2 {
    public final int variant;
    public final LearnViewModel target;
    public final Function0 content;
    public final Function1 callback;
    /**
     * Passed to the target as is, after the content function and before the index.
     */
    public final int index;

    public LearnQuadFn(LearnViewModel target, Function0 content, Function1 callback, int index, int variant) {
        this.variant = variant;
        this.target = target;
        this.content = content;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    Composer2 composer = (Composer2)arg1;
                    // A null second argument throws NullPointerException on unboxing, and a
                    // non-Integer throws ClassCastException.
                    int changed = (Integer)arg2;
                    return QaScreensKt.recomposeAskQuestionScreen(this.target, this.content, this.callback, this.index, composer, changed);
                }
            default:
                {
                    Composer2 composer = (Composer2)arg1;
                    int changed = (Integer)arg2;
                    return TutorialScreensKt.invokeTutorialsScreen(this.target, this.content, this.callback, this.index, composer, changed);
                }
        }
    }
}
