/*
 * Lists the pickup lifecycle in declaration order, from SCHEDULING through COMPLETED, plus
 * CANCELLED and UNKNOWN. The entries are built once from values().
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum PickupStatus {
    SCHEDULING,
    SCHEDULED,
    EN_ROUTE,
    ARRIVED,
    AWAITING_CONFIRMATION,
    COMPLETED,
    CANCELLED,
    UNKNOWN;

    public static a_2 getEntries() {
        return PickupStatus.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(PickupStatus.values());
}
