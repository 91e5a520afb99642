package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.core.ue_2;

import td.a_2;

enum OfferAlerts {
    AlreadyOn,
    Ask,
    TurnedOn,
    Blocked;

    /**
     * Built once from values(), so entries keep this declaration order.
     */
    private static final a_2 $ENTRIES = ue_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
