package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.core.EnumEntriesSupport;

import td.EntryList;

public enum LearnDestination {
    TUTORIALS,
    QUESTIONS,
    ASK,
    STORIES,
    IMPACT,
    EVENTS,
    MODERATION;

    /**
     * Built once from values(), so entries follow declaration order; reordering the constants
     * reorders this list.
     */
    private static final EntryList $ENTRIES = EnumEntriesSupport.of(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
