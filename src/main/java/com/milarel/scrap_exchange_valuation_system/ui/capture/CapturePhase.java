package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The phases of the capture-screen state machine (guide -> capture -> crop -> analyze -> suggest). */
public enum CapturePhase {
    GUIDE, CAPTURING, CROPPING, ANALYZING, SUGGESTIONS;

    /**
     * Built once from values(), so entries keep declaration order from GUIDE to SUGGESTIONS.
     */
    private static final EnumEntries<CapturePhase> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CapturePhase> getEntries() {
        return $ENTRIES;
    }
}
