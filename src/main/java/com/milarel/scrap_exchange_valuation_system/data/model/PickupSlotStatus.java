/*
 * Lists the states of a proposed pickup slot (proposed, accepted, declined) plus UNKNOWN.
 * getEntries returns a cached list.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum PickupSlotStatus {
    PROPOSED,
    ACCEPTED,
    DECLINED,
    UNKNOWN;

    public static a_2 getEntries() {
        return PickupSlotStatus.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(PickupSlotStatus.values());
}
