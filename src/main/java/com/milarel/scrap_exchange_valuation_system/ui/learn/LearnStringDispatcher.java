/*
 * Feeds text-field changes into a captured y1.a1_2 state, one kind per field, so a single class
 * covers eighteen callbacks. These come from the propose-event, report, ask-question,
 * question-thread, questions-search, share-story and tutorial-search screens.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class LearnStringDispatcher implements ld.c_2 {
    public final int kind;
    public final y1.a1_2 state;

	public LearnStringDispatcher(int kind, y1.a1_2 state) {
		this.kind = kind;
		this.state = state;
	}

	/**
	 * Every kind sends its update to the same captured state, and the dispatcher holds no other
	 * data.
	 */
	@Override
	public final Object invoke(Object arg) {
		// Kinds 0 to 16 cast arg to String and pass it before the state. Each call site depends on
		// this numbering, so renumbering a case changes which field a callback updates.
		switch (kind) {
            case 0:
				return EventScreensKt$ProposeEventScreen$2.onTitleChanged((String) arg, state);
            case 1:
				return EventScreensKt$ProposeEventScreen$2.onDescriptionChanged((String) arg, state);
            case 2:
				return EventScreensKt$ProposeEventScreen$2.onLocationChanged((String) arg, state);
            case 3:
				return EventScreensKt$ProposeEventScreen$2.onDateChanged((String) arg, state);
            case 4:
				return EventScreensKt$ProposeEventScreen$2.onTimeChanged((String) arg, state);
            case 5:
				return LearnComponentsKt$ReportDialog$4.updateNote((String) arg, state);
            case 6:
				return QaScreensKt$AskQuestionScreen$2.onTitleChanged((String) arg, state);
            case 7:
				return QaScreensKt$AskQuestionScreen$2.onBodyChanged((String) arg, state);
            case 8:
				return QaScreensKt$AskQuestionScreen$2.onMaterialChanged((String) arg, state);
            case 9:
				return QaScreensKt$QuestionThread$1$1$5$1.onReplyChanged((String) arg, state);
            case 10:
				return QaScreensKt$QuestionsScreen$6.updateQuery((String) arg, state);
            case 11:
				return StoryScreensKt$ShareStoryScreen$2.onTitleInput((String) arg, state);
            case 12:
				return StoryScreensKt$ShareStoryScreen$2.onBodyInput((String) arg, state);
            case 13:
				return StoryScreensKt$ShareStoryScreen$2.onMaterialInput((String) arg, state);
            case 14:
				return StoryScreensKt$ShareStoryScreen$2.onEarnedInput((String) arg, state);
            case 15:
				return StoryScreensKt$ShareStoryScreen$2.onWeightInput((String) arg, state);
            case 16:
				return TutorialScreensKt$TutorialsScreen$4.setSearchQuery((String) arg, state);
			// Every unlisted kind, including 17, treats arg as a boolean and passes state first; a
			// null or String arg here throws.
			default:
				return LearnComponentsKt.updateDropdownState(state, (boolean) arg);
		}
	}
}
