/*
 * Pairs a captured item with one argument. Variants 0 and 1 treat the item as an ImpactEntry and
 * the argument as a String for materialChanged or weightChanged. Any other variant treats them as
 * a Function0 and a Boolean for runCallbackIfDone. The item's real type must match the variant, or
 * the cast throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import functions.Function0;
import functions.Function1;

// One-argument callback holding one captured value; the body run is chosen by variant.
public final class LearnStringBoolFn implements Function1 {
    public final int variant;
    public final Object item;

    public LearnStringBoolFn(int variant, Object item) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$2$1.materialChanged((ImpactEntry)this.item, (String)arg);
            case 1:
                return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$2$1.weightChanged((ImpactEntry)this.item, (String)arg);
            default:
                return TutorialScreensKt.runCallbackIfDone((Function0)this.item, (Boolean)arg);
        }
    }
}
