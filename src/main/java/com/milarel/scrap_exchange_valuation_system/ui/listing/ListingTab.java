package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.core.ue_2;

import td.a_2;

/**
 * Each tab carries a key that can differ from its constant name, and a fixed English label rather
 * than a string resource.
 */
public enum ListingTab {
    LIVE("active", "Live"),
    SCHEDULED("scheduled", "Scheduled"),
    DRAFTS("drafts", "Drafts"),
    CLOSED("closed", "Closed");

    private static final a_2 $ENTRIES = ue_2.a(values());
    private final String key;
    private final String label;

    ListingTab(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }
}
