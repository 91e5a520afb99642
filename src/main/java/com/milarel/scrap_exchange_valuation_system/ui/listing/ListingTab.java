/*
 * Lists four listing tabs in declaration order, each pairing a lowercase key with a title-case
 * display label.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListingTab {
    /**
     * The key "active" differs from the constant name LIVE, so look tabs up by getKey, not name().
     */
    LIVE("active", "Live"),
    SCHEDULED("scheduled", "Scheduled"),
    DRAFTS("drafts", "Drafts"),
    CLOSED("closed", "Closed");

    /**
     * Built once from values(), so getEntries keeps declaration order from LIVE to CLOSED.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;
    private final String label;

    ListingTab(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }
}
