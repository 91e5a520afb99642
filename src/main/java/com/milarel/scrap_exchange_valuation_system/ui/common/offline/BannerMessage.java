/*
 * Names the three connectivity messages a banner can show; getEntries returns an entries list
 * built once from values().
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BannerMessage {
    NoInternet,
    ServerUnreachable,
    BackOnline;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
