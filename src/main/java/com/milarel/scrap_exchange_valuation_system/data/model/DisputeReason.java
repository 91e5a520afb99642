/*
 * Lists the reasons a dispute can be raised. getEntries returns a list built once from values().
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import com.milarel.scrap_exchange_valuation_system.data.network.UnknownEnumFallback;

import app.core.ue_2;

import td.a_2;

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

    public static a_2 getEntries() {
        return DisputeReason.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(DisputeReason.values());
}
