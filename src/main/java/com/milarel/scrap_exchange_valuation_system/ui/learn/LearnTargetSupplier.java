/*
 * Binds the LearnViewModel so a no-argument call can reach one of five operations picked by
 * variant: refresh, refreshHub, retryHub, clearFilters or refreshTutorials. Variants 4 and above,
 * and negative values, all run refreshTutorials, and each call returns the target's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import viewmodel.LearnViewModel;

import functions.Function0;

// No-argument callback acting on the captured view model; the body run is chosen by variant.
public final class LearnTargetSupplier implements Function0 {
    public final int variant;
    public final LearnViewModel target;

    public LearnTargetSupplier(LearnViewModel viewModel, int variant) {
        this.variant = variant;
        this.target = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EventScreensKt$EventsScreen$4.refresh(this.target);
            case 1:
                return LearnHubScreenKt$LearnHubScreen$3.refreshHub(this.target);
            case 2:
                return LearnHubScreenKt$LearnHubScreen$3$2.retryHub(this.target);
            case 3:
                return QaScreensKt$QuestionsScreen$6.clearFilters(this.target);
            default:
                return TutorialScreensKt$TutorialsScreen$4.refreshTutorials(this.target);
        }
    }
}
