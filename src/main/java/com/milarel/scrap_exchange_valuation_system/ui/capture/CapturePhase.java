package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.core.ue_2;

/** The phases of the capture-screen state machine (guide -> capture -> crop -> analyze -> suggest). */
public enum CapturePhase {
    GUIDE, CAPTURING, CROPPING, ANALYZING, SUGGESTIONS;

    /**
     * Built once from values(), so entries keep declaration order from GUIDE to SUGGESTIONS.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
