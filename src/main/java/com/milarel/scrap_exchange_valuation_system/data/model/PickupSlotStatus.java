/*
 * Lists the states of a proposed pickup slot (proposed, accepted, declined) plus UNKNOWN.
 * getEntries returns a cached list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PickupSlotStatus {
    PROPOSED,
    ACCEPTED,
    DECLINED,
    UNKNOWN;

    public static EnumEntries getEntries() {
        return PickupSlotStatus.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(PickupSlotStatus.values());
}
