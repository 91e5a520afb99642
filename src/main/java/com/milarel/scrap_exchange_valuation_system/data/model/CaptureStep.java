/*
 * Lists the four capture steps in order. getEntries returns ENTRIES, which is built once from
 * values() and reused.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CaptureStep {
    FRONT,
    SIDE,
    CLOSE,
    SCALE_REFERENCE;

    public static EnumEntries getEntries() {
        return CaptureStep.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(CaptureStep.values());
}
