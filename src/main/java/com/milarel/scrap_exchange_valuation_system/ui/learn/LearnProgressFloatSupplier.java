/*
 * Computes a progress fraction from captured learning progress, through the hub's routine for kind
 * 0 or the tutorial list's routine for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.LearnProgress;

import ld.Function0;

public final class LearnProgressFloatSupplier implements Function0 {
    // Selects which screen computes the progress fraction.
    public final int kind;
    public final LearnProgress progress;

    public LearnProgressFloatSupplier(LearnProgress progress, int kind) {
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        float fraction;
        switch (kind) {
            case 0:
                fraction = LearnHubScreenKt$HubContent$2$1$5.progressFraction(progress);
                break;
            default:
                fraction = TutorialScreensKt$TutorialsScreen$4$1$3$3$1$1.progressFraction(progress);
                break;
        }
        // Boxed to Float on return because invoke's result type is Object.
        return fraction;
    }
}
