/*
 * Refresh and retry actions for the event list, the learning hub and the question and tutorial
 * lists; each action reads only the captured view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class ListScreenSupplier implements Function0 {
    // Selects which screen reloads its content.
    public final int kind;
    public final LearnViewModel viewModel;

    public ListScreenSupplier(LearnViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventsScreen$4.refresh(viewModel);
            case 1:
                return LearnHubScreenKt$LearnHubScreen$3.refresh(viewModel);
            case 2:
                // Kind 2 takes the hub's retry path, which is separate from the hub refresh of
                // kind 1.
                return LearnHubScreenKt$LearnHubScreen$3$2.retry(viewModel);
            case 3:
                return QaScreensKt$QuestionsScreen$6.refresh(viewModel);
            // Kind 4 and any unlisted value refresh the tutorial list.
            default:
                return TutorialScreensKt$TutorialsScreen$4.refresh(viewModel);
        }
    }
}
