package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.core.ue_2;

/** Outcome of binding the live camera. */
public enum LiveBindMode {
    FULL,
    REDUCED_ANALYSIS,
    PREVIEW_FRAMES,
    FAILED;

    /**
     * Created once from values(); getEntries() hands out this same list on each call.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
