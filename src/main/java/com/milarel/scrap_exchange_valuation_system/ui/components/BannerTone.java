/*
 * Four visual tones for a banner, from info to error, also exposed as an EnumEntries list built
 * once at class load.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BannerTone {
    Info,
    Success,
    Warning,
    Error;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
