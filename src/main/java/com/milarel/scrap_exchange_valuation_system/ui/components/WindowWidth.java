package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.core.ue_2;
import td.a_2;

public enum WindowWidth {
    Compact,
    Medium,
    Expanded;

    /**
     * The list runs Compact, Medium, Expanded, the declaration order, which ordinals also follow.
     */
    private static final a_2 $ENTRIES = ue_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
