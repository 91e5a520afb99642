/*
 * Holds one FloatState and, on each invoke, hands it to one of four functions. Variants 0 and 1 go
 * to the two readNearEnd helpers, 2 to progressFraction and every other value to queryStateOf, and
 * the result is returned without unboxing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.FloatState;

import functions.Function0;

// Derives a value from a captured state; the derivation is chosen by variant.
public final class LearnFloatStateSupplier implements Function0 {
    public final int variant;
    public final FloatState source;

    public LearnFloatStateSupplier(FloatState source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return QaScreensKt$QuestionsScreen$3$1.readNearEnd(source);
            case 1:
                return StoryScreensKt$StoriesScreen$2$1.readNearEnd(source);
            case 2:
                return TutorialScreensKt.progressFraction(source);
            // Variants 3 and above, and negative values, all land here.
            default:
                return TutorialScreensKt.queryStateOf(source);
        }
    }
}
