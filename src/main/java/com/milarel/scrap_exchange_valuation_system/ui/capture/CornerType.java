package com.milarel.scrap_exchange_valuation_system.ui.capture;

import w9.q7_2;

/**
 * Ordinals and entries follow the declaration order TL, TR, BL, BR.
 */
enum CornerType {
    TL,
    TR,
    BL,
    BR;

    private static final fd.a_2 entries = q7_2.b(values());

    public static fd.a_2 getEntries() {
        return entries;
    }
}
