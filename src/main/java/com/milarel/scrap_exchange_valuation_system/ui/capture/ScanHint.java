/*
 * Enumerates eight live scanning hints, CLEAN_LENS through READY, with getEntries listing them in
 * declaration order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Live guidance hints shown while scanning. */
public enum ScanHint {
    CLEAN_LENS, TOO_DARK, TOO_BRIGHT, GLARE, HOLD_STEADY, BLURRY, NO_OBJECT, READY;

    private static final EnumEntries<ScanHint> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScanHint> getEntries() {
        return $ENTRIES;
    }
}
