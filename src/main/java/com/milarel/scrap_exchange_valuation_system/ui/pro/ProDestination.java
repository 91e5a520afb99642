/*
 * Lists the six pro-tool destinations and exposes them as an EnumEntries list built once, in
 * declaration order, when the enum is loaded.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProDestination {
    BULK_LIST,
    MANAGE_LISTINGS,
    WATCHLIST,
    NETWORK,
    PLANNER,
    ANALYTICS;

    private static final EnumEntries entries;

    static {
        // Order follows declaration, so BULK_LIST has ordinal 0 and ANALYTICS ordinal 5;
        // reordering constants changes both the ordinals and the entries order.
        ProDestination[] destinations = values();
        entries = EnumEntriesKt.enumEntries(destinations);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
