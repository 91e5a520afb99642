/*
 * Renders one of three screens that each take a view model, a back action and a completion action:
 * event proposal for kind 0, story sharing for kind 1 and story detail for any other kind. Every
 * branch casts the call-time arguments the same way and forwards them after the captured values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

import ld.Function0;

public final class EventStoryScreenLambda implements ld.Function2 {
    // Selects which screen this lambda renders.
    public final int kind;
    public final LearnViewModel viewModel;
    public final Function0 onBack;
    /**
     * Passed as the third argument to whichever screen is chosen, including the story detail
     * screen.
     */
    public final Function0 onSubmitted;
    public final int changed;

    public EventStoryScreenLambda(LearnViewModel viewModel, Function0 onBack, Function0 onSubmitted, int changed, int kind) {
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
                    int intValue = (Integer) o1;
                    return EventScreensKt.renderProposeEventScreen(viewModel, onBack, onSubmitted, changed, composer, intValue);
                }
            case 1:
                {
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    return StoryScreensKt.renderShareStoryScreen(viewModel, onBack, onSubmitted, changed, composer, intValue);
                }
            default:
                {
                    y1.Composer composer = (y1.Composer) o;
                    int intValue = (Integer) o1;
                    return StoryScreensKt.renderStoryDetailScreen(viewModel, onBack, onSubmitted, changed, composer, intValue);
                }
        }
    }
}
