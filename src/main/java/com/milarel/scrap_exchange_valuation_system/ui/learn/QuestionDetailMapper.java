/*
 * One-argument callback that either accepts an answer on the question detail screen or fills the
 * question or tutorial list from a b1.u_2 argument. The captured values sit in untyped fields and
 * are cast per kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.QuestionListState;
import app.viewmodel.LoadState;
import app.viewmodel.LearnViewModel;

public final class QuestionDetailMapper implements ld.Function1 {
    // Selects which action runs; the captured values are cast per case.
    public final int kind;
    public final Object first;
    public final Object second;

    public QuestionDetailMapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return QaScreensKt$QuestionDetailScreen$3.onAcceptAnswer((LearnViewModel) first, (LoadState) second, (Integer) o);
            case 1:
                return QaScreensKt$QuestionsScreen$6.populateQuestionItems((QuestionListState) first, (ld.Function1) second, (b1.u_2) o);
            default:
                // The kind-2 constructor stores the load state in second and the click callback in
                // first, which is the layout this branch reads.
                return TutorialScreensKt$TutorialsScreen$4.populateTutorialItems((LoadState) second, (ld.Function1) first, (b1.u_2) o);
        }
    }

    public QuestionDetailMapper(LoadState state, ld.Function1 onItemClick) {
        this.kind = 2;
        this.second = state;
        this.first = onItemClick;
    }
}
