package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.core.ue_2;

/** Which part of the crop a drag should manipulate. */
public enum Handle {
    /**
     * Four corners, four edges, and BODY for the crop as a whole.
     */
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT, BODY;

    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
