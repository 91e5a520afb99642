/*
 * Supplies one of twenty-four initial values for the event, learn, Q&A and story screens from a
 * no-argument call, picked by the index fixed at construction. Each branch returns what a factory
 * in those screens' Kt classes produces.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import ld.Function0;

public final class LearnSectionSupplier implements Function0 {
    /**
     * Fixed selector: 0 to 10 use EventScreensKt, 11 to 13 LearnComponentsKt, 14 LearnHubScreenKt,
     * 15 to 18 QaScreensKt and 19 to 22 StoryScreensKt. 23 and any other value fall to the
     * default.
     */
    public final int caseIndex;

    public LearnSectionSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return EventScreensKt.createVenueState();
            case 1:
                return EventScreensKt.createCityState();
            case 2:
                return EventScreensKt.createCapacityState();
            case 3:
                return EventScreensKt.createSelectedDateState();
            case 4:
                return EventScreensKt.createStartHourState();
            case 5:
                return EventScreensKt.createDurationState();
            case 6:
                return EventScreensKt.createDialogVisibleState();
            case 7:
                return EventScreensKt.emptyAction();
            case 8:
                return EventScreensKt.createTitleState();
            case 9:
                return EventScreensKt.createDescriptionState();
            case 10:
                return EventScreensKt.createKindState();
            case 11:
                return LearnComponentsKt.createFalseState();
            case 12:
                return LearnComponentsKt.createNullStringState();
            case 13:
                return LearnComponentsKt.createEmptyStringState();
            case 14:
                return LearnHubScreenKt.noOpHubContent();
            case 15:
                return QaScreensKt.createNullableTextState();
            case 16:
                return QaScreensKt.createReplyTextState();
            case 17:
                return QaScreensKt.createTitleState();
            case 18:
                return QaScreensKt.createBodyState();
            case 19:
                return StoryScreensKt.createTitleState();
            case 20:
                return StoryScreensKt.createBodyState();
            case 21:
                return StoryScreensKt.createMaterialState();
            case 22:
                return StoryScreensKt.createEarnedState();
            // Covers 23 and every index not listed above, including negatives, so a mistyped index
            // silently yields the createWeightState result instead of failing.
            default:
                return StoryScreensKt.createWeightState();
        }
    }
}
