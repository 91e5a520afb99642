/*
 * Renders the ask-question screen for kind 0 or the tutorial list screen otherwise. It passes the
 * captured view model, back action, one-argument callback and integer, followed by the composer
 * and integer supplied at call time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class QaTutorialScreenLambda implements ld.Function2 {
    // Selects which screen this lambda renders.
    public final int kind;
    public final LearnViewModel viewModel;
    public final Function0 onBack;
    /**
     * A one-argument callback, and both target screens receive it in the same argument slot.
     */
    public final ld.Function1 onSubmitted;
    public final int changed;

    public QaTutorialScreenLambda(LearnViewModel viewModel, Function0 onBack, ld.Function1 onSubmitted, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onSubmitted = onSubmitted;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    y1.Composer composer = (y1.Composer) o;
                    // Unboxing a null second argument throws NullPointerException.
                    int intValue = (Integer) o1;
                    return QaScreensKt.renderAskQuestionScreen(viewModel, onBack, onSubmitted, changed, composer, intValue);
                }
            default:
                {
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    return TutorialScreensKt.renderTutorialsScreen(viewModel, onBack, onSubmitted, changed, composer, intValue);
                }
        }
    }
}
