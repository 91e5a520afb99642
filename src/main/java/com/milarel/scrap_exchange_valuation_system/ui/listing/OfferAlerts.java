package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** How far the in-app "Notify me about offers" opt-in has progressed. */
enum OfferAlerts {
    AlreadyOn,
    Ask,
    TurnedOn,
    Blocked;

    /**
     * Built once from values(), so entries keep this declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
