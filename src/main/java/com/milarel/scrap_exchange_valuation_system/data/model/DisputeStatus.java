/*
 * Lists the lifecycle states of a dispute, plus UNKNOWN, with the entries cached once at class
 * load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum DisputeStatus {
    OPEN,
    RESOLVED,
    WITHDRAWN,
    UNKNOWN;

    public static a_2 getEntries() {
        return DisputeStatus.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(DisputeStatus.values());
}
