/*
 * Lists the possible results of a dispute, with UNKNOWN as a catch-all next to the three concrete
 * outcomes. getEntries returns a list cached at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum DisputeOutcome {
    RAISER_FAVORED,
    RESPONDENT_FAVORED,
    SETTLED_MUTUALLY,
    UNKNOWN;

    public static a_2 getEntries() {
        return DisputeOutcome.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(DisputeOutcome.values());
}
