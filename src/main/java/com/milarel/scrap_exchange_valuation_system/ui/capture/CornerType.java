/*
 * Declares four constants, TL, TR, BL and BR, in that order, and exposes them as one entries list
 * built once.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum CornerType {
    TL,
    TR,
    BL,
    BR;

    /**
     * Built once when the enum is initialised, so getEntries returns the same list on every call
     * instead of the fresh array that values() creates each time.
     */
    private static final EnumEntries<CornerType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CornerType> getEntries() {
        return entries;
    }
}
