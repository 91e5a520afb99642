/*
 * Names the four possible results of binding the live camera, FULL through FAILED.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Outcome of binding the live camera. */
public enum LiveBindMode {
    FULL,
    REDUCED_ANALYSIS,
    PREVIEW_FRAMES,
    FAILED;

    /**
     * Built from values(), so getEntries returns FULL first and FAILED last.
     */
    private static final EnumEntries<LiveBindMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LiveBindMode> getEntries() {
        return $ENTRIES;
    }
}
