/*
 * Renders the detail screen for one fixed item, either the event screen for kind 0 or the question
 * screen for any other kind. The captured view model, item id, back action and integer are
 * forwarded with the composer and integer supplied at call time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class EventOrQaScreenLambda implements ld.Function2 {
    // Selects which screen this lambda renders.
    public final int kind;
    public final LearnViewModel viewModel;
    public final int itemId;
    public final Function0 onBack;
    public final int changed;

    public EventOrQaScreenLambda(LearnViewModel viewModel, int itemId, Function0 onBack, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    // The captured changed value goes before the composer, and the call-time
                    // integer goes last.
                    return EventScreensKt.renderEventDetailScreen(viewModel, itemId, onBack, changed, composer, intValue);
                }
            default:
                {
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    return QaScreensKt.renderQuestionDetailScreen(viewModel, itemId, onBack, changed, composer, intValue);
                }
        }
    }
}
