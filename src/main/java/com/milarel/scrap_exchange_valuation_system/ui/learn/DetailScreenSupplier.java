/*
 * Retry action for the event, question and tutorial detail screens: it holds a view model and an
 * item id, and on invoke asks the detail screen chosen by kind to reload that item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class DetailScreenSupplier implements Function0 {
    // Selects which detail screen retries loading.
    public final int kind;
    public final LearnViewModel viewModel;
    public final int itemId;

    public DetailScreenSupplier(LearnViewModel viewModel, int itemId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.onRetry(viewModel, itemId);
            case 1:
                return QaScreensKt$QuestionDetailScreen$3.onRetry(viewModel, itemId);
            // Every kind other than 0 or 1 retries through the tutorial detail screen.
            default:
                return TutorialScreensKt$TutorialDetailScreen$3.onRetry(viewModel, itemId);
        }
    }
}
