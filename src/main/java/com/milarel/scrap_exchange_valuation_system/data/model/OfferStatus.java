/*
 * Lists the states an offer can be in, from PENDING through EXPIRED, plus UNKNOWN. The entries are
 * cached once at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OfferStatus {
    PENDING,
    COUNTERED,
    ACCEPTED,
    REJECTED,
    COMPLETED,
    EXPIRED,
    UNKNOWN;

    public static EnumEntries getEntries() {
        return OfferStatus.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(OfferStatus.values());
}
