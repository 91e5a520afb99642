/*
 * Lists the states an offer can be in, from PENDING through EXPIRED, plus UNKNOWN. The entries are
 * cached once at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum OfferStatus {
    PENDING,
    COUNTERED,
    ACCEPTED,
    REJECTED,
    COMPLETED,
    EXPIRED,
    UNKNOWN;

    public static a_2 getEntries() {
        return OfferStatus.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(OfferStatus.values());
}
