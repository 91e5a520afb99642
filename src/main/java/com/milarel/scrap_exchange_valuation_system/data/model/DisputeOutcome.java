/*
 * Lists the possible results of a dispute, with UNKNOWN as a catch-all next to the three concrete
 * outcomes. getEntries returns a list cached at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DisputeOutcome {
    RAISER_FAVORED,
    RESPONDENT_FAVORED,
    SETTLED_MUTUALLY,
    UNKNOWN;

    public static EnumEntries getEntries() {
        return DisputeOutcome.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(DisputeOutcome.values());
}
