/*
 * Three width classes from compact to expanded, with an EnumEntries list built once from values()
 * and shared by every getEntries call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum WindowWidth {
    Compact,
    Medium,
    Expanded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
