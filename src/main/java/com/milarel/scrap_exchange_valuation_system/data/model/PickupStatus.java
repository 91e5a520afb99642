/*
 * Lists the pickup lifecycle in declaration order, from SCHEDULING through COMPLETED, plus
 * CANCELLED and UNKNOWN. The entries are built once from values().
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PickupStatus {
    SCHEDULING,
    SCHEDULED,
    EN_ROUTE,
    ARRIVED,
    AWAITING_CONFIRMATION,
    COMPLETED,
    CANCELLED,
    UNKNOWN;

    public static EnumEntries getEntries() {
        return PickupStatus.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(PickupStatus.values());
}
