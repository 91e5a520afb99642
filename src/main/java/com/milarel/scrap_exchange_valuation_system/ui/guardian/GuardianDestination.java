package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.core.ue_2;

/** Destinations of the Guardian area. */
public enum GuardianDestination {
    CONTENT_CASES,
    USER_CASES,
    DISPUTES,
    REVIEW_QUEUE,
    ANNOUNCEMENTS,
    FEEDBACK,
    HEALTH,
    LOG;

    /**
     * Built once from values(), so reordering the constants also reorders what getEntries()
     * returns.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
