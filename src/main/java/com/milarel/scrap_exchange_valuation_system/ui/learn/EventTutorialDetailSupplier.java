/*
 * Runs the loaded-state handler of the event or tutorial detail screen. It passes the captured
 * view model and the load state captured when the supplier was built, not any later state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;
import app.viewmodel.LoadState;

import ld.Function0;

public final class EventTutorialDetailSupplier implements Function0 {
    // Selects which detail screen handles the loaded state.
    public final int kind;
    public final LearnViewModel viewModel;
    public final LoadState state;

    public EventTutorialDetailSupplier(LearnViewModel viewModel, LoadState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.onEventStateLoaded(viewModel, state);
            // Every kind other than 0 uses the tutorial handler.
            default:
                return TutorialScreensKt$TutorialDetailScreen$3.onTutorialStateLoaded(viewModel, state);
        }
    }
}
