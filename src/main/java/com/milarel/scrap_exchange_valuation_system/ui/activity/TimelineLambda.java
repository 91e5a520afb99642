/*
 * Binds an open callback and a TimelineItem so that a no-argument invoke opens that item. Kind 0
 * routes through the activity hub's helper and any other kind through the timeline screen's
 * helper, and both receive the same two values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;

public final class TimelineLambda implements ld.a_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final ld.c_2 onOpen;
    public final TimelineItem item;

    public TimelineLambda(ld.c_2 onOpen, TimelineItem timelineItem, int i) {
        this.kind = i;
        this.onOpen = onOpen;
        this.item = timelineItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$12$1.openTimelineItem(this.onOpen, this.item);
            default:
                return TimelineScreenKt$TimelineScreen$4$1$3$3$1$1$2$1.openTimelineItem(this.onOpen, this.item);
        }
    }
}
