/*
 * Lists the reasons a dispute can be raised. getEntries returns a list built once from values().
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import com.milarel.scrap_exchange_valuation_system.data.network.UnknownEnumFallback;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DisputeReason {
    WEIGHT_MISMATCH,
    QUALITY_MISMATCH,
    PAYMENT_ISSUE,
    MISCONDUCT,
    /**
     * OTHER is the only constant here that carries UnknownEnumFallback; this enum has no separate
     * UNKNOWN constant.
     */
    @UnknownEnumFallback
    OTHER;

    public static EnumEntries getEntries() {
        return DisputeReason.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(DisputeReason.values());
}
