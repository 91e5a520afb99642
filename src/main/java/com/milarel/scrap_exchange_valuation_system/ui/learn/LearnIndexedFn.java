/*
 * Routes one argument, together with the captured LearnViewModel, to one of four handlers.
 * Variants 0 and 1 expect an Integer index, and variants 2 and above expect a String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import viewmodel.LearnViewModel;

import functions.Function1;

// One-argument callback acting on the captured view model; the body run is chosen by variant.
public final class LearnIndexedFn implements Function1 {
    public final int variant;
    public final LearnViewModel target;

    public LearnIndexedFn(LearnViewModel viewModel, int variant) {
        this.variant = variant;
        this.target = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                {
                    // Unboxing throws NullPointerException on a null argument, while the String
                    // cases below pass null through the cast unchanged.
                    int index = (Integer)arg;
                    return EventScreensKt$EventsScreen$4.setScopeFilter(this.target, index);
                }
            case 1:
                {
                    int index = (Integer)arg;
                    return QaScreensKt$QuestionsScreen$6.sortSelected(this.target, index);
                }
            case 2:
                return QaScreensKt$QuestionsScreen$6.applyFilter(this.target, (String)arg);
            // Any variant outside 0 to 2 falls here, not only 3.
            default:
                return TutorialScreensKt$TutorialsScreen$4.searchTutorials(this.target, (String)arg);
        }
    }
}
