/*
 * Eight constants whose declaration order is the order of values() and of the list getEntries
 * returns, which is built once when the enum class initializes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;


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

    private static final kotlin.enums.EnumEntries<GuardianDestination> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<GuardianDestination> getEntries() {
        return $ENTRIES;
    }
}
