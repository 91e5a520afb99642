package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.core.ue_2;

/** Live guidance hints shown while scanning. */
public enum ScanHint {
    /**
     * Declaration order is the order getEntries() returns.
     */
    CLEAN_LENS, TOO_DARK, TOO_BRIGHT, GLARE, HOLD_STEADY, BLURRY, NO_OBJECT, READY;

    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
