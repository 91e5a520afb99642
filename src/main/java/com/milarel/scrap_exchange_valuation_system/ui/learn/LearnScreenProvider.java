/*
 * A zero-argument function object whose selector picks one of twenty-four factories across the
 * event, component, hub, question and story screens. Selectors 0 to 10 serve the event form
 * (venue, city, date, title and so on, plus an empty action at 7). Selectors 11 to 13 give
 * dropdown and report state, 14 gives the hub state, 15 to 18 give question state, and 19 onwards
 * give story state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import zd.Function0;

public final class LearnScreenProvider implements Function0 {
    /**
     * This field is set once per instance, so one object always calls the same factory, once per
     * invoke.
     */
    public final int selector;

    public LearnScreenProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EventScreensKt.venueState();
            case 1:
                return EventScreensKt.cityState();
            case 2:
                return EventScreensKt.capacityState();
            case 3:
                return EventScreensKt.dateState();
            case 4:
                return EventScreensKt.hourState();
            case 5:
                return EventScreensKt.durationState();
            case 6:
                return EventScreensKt.flagState();
            case 7:
                return EventScreensKt.emptyAction();
            case 8:
                return EventScreensKt.titleState();
            case 9:
                return EventScreensKt.descriptionState();
            case 10:
                return EventScreensKt.kindState();
            case 11:
                return LearnComponentsKt.createDropdownExpandedState();
            case 12:
                return LearnComponentsKt.createReportReasonState();
            case 13:
                return LearnComponentsKt.createReportDetailsState();
            case 14:
                return LearnHubScreenKt.createHubState();
            case 15:
                return QaScreensKt.createNullableTitleState();
            case 16:
                return QaScreensKt.createEmptyThreadState();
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
            // The default takes 23 and any other value, so an out-of-range selector yields the
            // story weight state rather than an error.
            default:
                return StoryScreensKt.createWeightState();
        }
    }
}
