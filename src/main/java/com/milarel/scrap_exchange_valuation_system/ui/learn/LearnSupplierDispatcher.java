/*
 * Turns a captured y1.n2_2 state into a no-argument read for the questions query, the stories
 * near-end check or the tutorial query, depending on kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class LearnSupplierDispatcher implements ld.a_2 {
    public final int kind;
    public final y1.n2_2 state;

	public LearnSupplierDispatcher(y1.n2_2 state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Any kind other than 0 or 1 reads the tutorial query.
		switch (kind) {
            case 0:
				return QaScreensKt$QuestionsScreen$3$1.readQuery(state);
            case 1:
				return StoryScreensKt$StoriesScreen$2$1.readNearEnd(state);
			default:
				return TutorialScreensKt.queryStateOf(state);
		}
	}
}
