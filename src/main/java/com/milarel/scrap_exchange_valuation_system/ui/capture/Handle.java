package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Which part of the crop a drag should manipulate. */
public enum Handle {
    /**
     * Four corners, four edges, and BODY for the crop as a whole.
     */
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT, BODY;

    private static final EnumEntries<Handle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Handle> getEntries() {
        return $ENTRIES;
    }
}
