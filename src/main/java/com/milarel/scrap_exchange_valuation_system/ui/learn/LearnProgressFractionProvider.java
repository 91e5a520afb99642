/*
 * A zero-argument function object that computes a progress fraction from a captured LearnProgress.
 * Selector 0 uses the hub's progressFraction, and any other value uses the tutorial screen's
 * completionFraction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.LearnProgress;

import zd.Function0;

public final class LearnProgressFractionProvider implements Function0 {
    public final int selector;
    public final LearnProgress progress;

    public LearnProgressFractionProvider(LearnProgress learnProgress, int i) {
        this.selector = i;
        // The value is stored once, so each invoke recomputes from the same LearnProgress
        // reference.
        this.progress = learnProgress;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return LearnHubScreenKt$HubContent$2$1$5.progressFraction(this.progress);
            default:
                return TutorialScreensKt$TutorialsScreen$4$1$3$3$1$1.completionFraction(this.progress);
        }
    }
}
