/*
 * Defers a click on a timeline item: the captured callback and item go to the hub's helper for
 * kind 0 and to the timeline screen's helper for every other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared body of the timeline item click lambdas; {@code kind} selects the call. */
public final class TimelineActionThunk implements Function0 {
    public final int kind;
    public final Function1 source;
    /**
     * Captured at construction and passed on unchanged; the thunk neither reads nor modifies it.
     */
    public final TimelineItem timelineItem;

    public TimelineActionThunk(Function1 source, TimelineItem timelineItem, int kind) {
        this.kind = kind;
        this.source = source;
        this.timelineItem = timelineItem;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$12$1.openTimelineItem(source, timelineItem);
            default:
                return TimelineScreenKt$TimelineScreen$4$1$3$3$1$1$2$1.openTimelineItem(source, timelineItem);
        }
    }
}
