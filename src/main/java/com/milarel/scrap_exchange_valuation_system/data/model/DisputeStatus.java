/*
 * Lists the lifecycle states of a dispute, plus UNKNOWN, with the entries cached once at class
 * load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DisputeStatus {
    OPEN,
    RESOLVED,
    WITHDRAWN,
    UNKNOWN;

    public static EnumEntries getEntries() {
        return DisputeStatus.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(DisputeStatus.values());
}
