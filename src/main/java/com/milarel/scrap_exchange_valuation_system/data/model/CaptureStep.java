/*
 * Lists the four capture steps in order. getEntries returns ENTRIES, which is built once from
 * values() and reused.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

public enum CaptureStep {
    FRONT,
    SIDE,
    CLOSE,
    SCALE_REFERENCE;

    public static a_2 getEntries() {
        return CaptureStep.ENTRIES;
    }

    private static final a_2 ENTRIES = ue_2.a(CaptureStep.values());
}
