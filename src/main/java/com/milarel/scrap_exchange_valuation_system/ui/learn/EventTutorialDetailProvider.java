/*
 * A zero-argument function object that pairs a LearnViewModel with a ContentState item. On invoke
 * it toggles event attendance for selector 0, or loads tutorial details for any other selector,
 * for that item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.ContentState;
import app.viewmodel.LearnViewModel;

import zd.Function0;

public final class EventTutorialDetailProvider implements Function0 {
    public final int selector;
    public final LearnViewModel target;
    public final ContentState item;

    /**
     * The item is captured once, so every invoke acts on the same ContentState reference.
     */
    public EventTutorialDetailProvider(LearnViewModel learnViewModel, ContentState contentState, int i) {
        this.selector = i;
        this.target = learnViewModel;
        this.item = contentState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.toggleAttendance(this.target, this.item);
            default:
                return TutorialScreensKt$TutorialDetailScreen$4.loadTutorialDetail(this.target, this.item);
        }
    }
}
