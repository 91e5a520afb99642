/*
 * Passes one ActivityState and an input value to a handler picked from eighteen cases by variant.
 * Cases 0 through 16 take a String argument, and the last case takes a Boolean. That last case is
 * reached by 17 and by any value outside 0 to 16.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.ActivityState;

import functions.Function1;

// Input-change callback writing into a captured state; the field updated is chosen by variant.
public final class LearnStringConsumer implements Function1 {
    /**
     * Cases 0 to 4 call EventScreensKt$ProposeEventScreen$2, 6 to 8 call
     * QaScreensKt$AskQuestionScreen$2, and 11 to 15 call StoryScreensKt$ShareStoryScreen$2, all
     * with the same source.
     */
    public final int variant;
    public final ActivityState source;

    public LearnStringConsumer(int variant, ActivityState source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return EventScreensKt$ProposeEventScreen$2.setTitle(source, (String)arg);
            case 1:
                return EventScreensKt$ProposeEventScreen$2.setDescription(source, (String)arg);
            case 2:
                return EventScreensKt$ProposeEventScreen$2.setCity(source, (String)arg);
            case 3:
                return EventScreensKt$ProposeEventScreen$2.setVenue(source, (String)arg);
            case 4:
                // The capacity is passed as the raw String text, not as a number.
                return EventScreensKt$ProposeEventScreen$2.setCapacity(source, (String)arg);
            case 5:
                return LearnComponentsKt$ReportDialog$4.updateNoteLimited(source, (String)arg);
            case 6:
                return QaScreensKt$AskQuestionScreen$2.onTitleChanged(source, (String)arg);
            case 7:
                return QaScreensKt$AskQuestionScreen$2.onBodyChanged(source, (String)arg);
            case 8:
                return QaScreensKt$AskQuestionScreen$2.onMaterialSelected(source, (String)arg);
            case 9:
                return QaScreensKt$QuestionThread$1$1$5$1.updateAnswerDraft(source, (String)arg);
            case 10:
                return QaScreensKt$QuestionsScreen$6.setQuery(source, (String)arg);
            case 11:
                return StoryScreensKt$ShareStoryScreen$2.updateTitle(source, (String)arg);
            case 12:
                return StoryScreensKt$ShareStoryScreen$2.updateBody(source, (String)arg);
            case 13:
                return StoryScreensKt$ShareStoryScreen$2.updateMaterial(source, (String)arg);
            case 14:
                return StoryScreensKt$ShareStoryScreen$2.filterEarnedInput(source, (String)arg);
            case 15:
                return StoryScreensKt$ShareStoryScreen$2.filterWeightInput(source, (String)arg);
            case 16:
                return TutorialScreensKt$TutorialsScreen$4.onQueryChanged(source, (String)arg);
            // Unlike the other cases, this one unboxes a Boolean, so a String argument throws
            // ClassCastException and null throws NullPointerException. Any out-of-range variant
            // also lands here.
            default:
                {
                    boolean expanded = (Boolean)arg;
                    return LearnComponentsKt.setDropdownExpanded(source, expanded);
                }
        }
    }
}
