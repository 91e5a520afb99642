/*
 * Captures two values as Object and casts them to the types the selected target expects. Variant 0
 * treats the argument as an Integer for acceptAnswer. Variants 1 and 2 treat it as a
 * ModifierFactory for building a question list or a tutorial list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.ContentState;
import viewmodel.LearnViewModel;
import app.viewmodel.QuestionListState;

import functions.Function1;

import ui.lambdas.ModifierFactory;

// One-argument callback holding two captured values; the body run is chosen by variant.
public final class LearnFunctionBinder implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The caller must pass first and second in the types the chosen case casts to, or invoke fails
     * with ClassCastException.
     */
    public LearnFunctionBinder(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets variant 2 and stores the function in first and the ContentState in second, the reverse
     * of the parameter order, which matches the default branch's casts.
     */
    public LearnFunctionBinder(ContentState contentState, Function1 qaRecomposeOnNotificationsClick) {
        this.variant = 2;
        this.second = contentState;
        this.first = qaRecomposeOnNotificationsClick;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return QaScreensKt$QuestionDetailScreen$3.acceptAnswer((LearnViewModel)this.first, (ContentState)this.second, (Integer)arg);
            case 1:
                return QaScreensKt$QuestionsScreen$6.buildQuestionList((QuestionListState)this.first, (Function1)this.second, (ModifierFactory)arg);
            default:
                // Any variant other than 0 or 1 reaches here, so the three-argument constructor
                // with an unknown variant is also cast as the tutorial case.
                return TutorialScreensKt$TutorialsScreen$4.buildTutorialList((ContentState)this.second, (Function1)this.first, (ModifierFactory)arg);
        }
    }
}
