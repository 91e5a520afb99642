package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.core.ue_2;
import td.a_2;

public enum ChipTone {
    Neutral,
    Brand,
    Success,
    Warning,
    Error;

    /**
     * Reordering the constants changes their ordinals and the order of getEntries.
     */
    private static final a_2 $ENTRIES = ue_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
