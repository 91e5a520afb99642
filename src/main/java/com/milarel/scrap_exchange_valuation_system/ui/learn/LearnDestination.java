/*
 * Enumerates the seven Learn section destinations and exposes them as an EnumEntries list, built
 * once from values() when the class initializes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LearnDestination {
    TUTORIALS,
    QUESTIONS,
    ASK,
    STORIES,
    IMPACT,
    EVENTS,
    MODERATION;

    private static final EnumEntries<LearnDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LearnDestination> getEntries() {
        return $ENTRIES;
    }
}
