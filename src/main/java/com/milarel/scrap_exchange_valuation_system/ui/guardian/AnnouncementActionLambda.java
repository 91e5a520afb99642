/*
 * Holds one announcement and a selector, and on each invoke hands the announcement to one of five
 * CommsScreensKt factory methods. It returns whatever state object that factory builds, so each
 * field needs its own instance created with its own selector value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import kotlin.jvm.functions.Function0;

// Creates the initial editor state for one field of an announcement; kind selects the field.
public final class AnnouncementActionLambda implements Function0 {
    public final int kind;
    public final Announcement announcement;

    public AnnouncementActionLambda(Announcement announcement, int i) {
        this.kind = i;
        this.announcement = announcement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommsScreensKt.createTitleState(this.announcement);
            case 1:
                return CommsScreensKt.createBodyState(this.announcement);
            case 2:
                return CommsScreensKt.createAudienceState(this.announcement);
            case 3:
                return CommsScreensKt.createPriorityState(this.announcement);
            // Any kind outside 0 to 3, including negative values, falls through to the
            // pinned-state factory, because kind 4 is never tested explicitly.
            default:
                return CommsScreensKt.createPinnedState(this.announcement);
        }
    }
}
