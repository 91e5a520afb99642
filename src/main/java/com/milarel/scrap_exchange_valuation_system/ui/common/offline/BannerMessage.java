package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import app.core.ue_2;
import td.a_2;

public enum BannerMessage {
    NoInternet,
    ServerUnreachable,
    BackOnline;

    /**
     * Built once from values(), so it follows the declaration order.
     */
    private static final a_2 $ENTRIES = ue_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
