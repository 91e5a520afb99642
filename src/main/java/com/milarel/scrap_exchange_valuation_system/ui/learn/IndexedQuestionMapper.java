/*
 * Forwards a single argument from a filter or search control to the view model. Kinds 0 and 1 go
 * to the event or question filter handler and expect an Integer index; kind 2 and above go to the
 * question or tutorial search and expect a String query.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.LearnViewModel;

public final class IndexedQuestionMapper implements ld.Function1 {
    // Selects which screen receives the argument.
    public final int kind;
    public final LearnViewModel viewModel;

    public IndexedQuestionMapper(LearnViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException when the argument is null.
                    int intValue = (Integer) o;
                    return EventScreensKt$EventsScreen$4.selectFilter(viewModel, intValue);
                }
            case 1:
                {
                    int intValue = (Integer) o;
                    return QaScreensKt$QuestionsScreen$6.selectFilter(viewModel, intValue);
                }
            case 2:
                return QaScreensKt$QuestionsScreen$6.searchQuestions(viewModel, (String) o);
            default:
                return TutorialScreensKt$TutorialsScreen$4.searchTutorials(viewModel, (String) o);
        }
    }
}
