/*
 * Defers one of two composable calls, a follow-dealer button or a tutorial step, behind a
 * Function2 taking a Composer and an Integer. The two constructors fill the same two booleans, one
 * Function0, two ints and one untyped payload, and invoke casts the payload by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.TutorialStep;
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialScreensKt;

import o2.Modifier;

import zd.Function0;
import zd.Function2;

public final class FollowDealerButtonUpdateLambda implements Function2 {
    // Selects which of the wrapped composable calls invoke performs.
    public final int kind;
    public final int changed;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 action;
    public final int changed1;
    /**
     * Holds a Modifier for kind 0 and a TutorialStep for kind 1.
     */
    public final Object payload;

    /**
     * Kind 0 constructor: its two trailing ints become changed and changed1 and are passed last,
     * before the Composer.
     */
    public FollowDealerButtonUpdateLambda(boolean flag1, Function0 function0, Modifier modifier, boolean flag2,
                                        int n, int n2) {
        this.kind = 0;
        this.flag1 = flag1;
        this.action = function0;
        this.payload = modifier;
        this.flag2 = flag2;
        this.changed = n;
        this.changed1 = n2;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier)this.payload;
                Composer composer2 = (Composer)composer;
                int n2 = (Integer)n;
                return FavoriteButtonsKt.followDealerButtonContent(this.flag1, this.action, modifier, this.flag2,
                        this.changed, this.changed1, composer2, n2);
            }
        }
        // Any kind other than 0 goes here; changed, set from the kind 1 constructor's first int,
        // is passed first to invokeGuideStep.
        TutorialStep step = (TutorialStep)this.payload;
        Composer composer2 = (Composer)composer;
        int n2 = (Integer)n;
        return TutorialScreensKt.invokeGuideStep(this.changed, step, this.flag1, this.flag2, this.action,
                this.changed1, composer2, n2);
    }

    /**
     * flag1 and flag2 keep their parameter order and reach invokeGuideStep after the step.
     */
    public FollowDealerButtonUpdateLambda(int n, TutorialStep step, boolean flag1, boolean flag2, Function0 function0,
                                        int n2) {
        this.kind = 1;
        this.changed = n;
        this.payload = step;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.action = function0;
        this.changed1 = n2;
    }
}
