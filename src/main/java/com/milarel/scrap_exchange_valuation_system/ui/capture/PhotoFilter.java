/*
 * Lists six photo filters, each holding the text getLabel returns; for example MONO yields Black
 * and white.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Photo filters, each with a display label. */
public enum PhotoFilter {
    ORIGINAL("Original"),
    AUTO("Auto enhance"),
    BRIGHTER("Brighter"),
    HIGH_CONTRAST("High contrast"),
    MONO("Black and white"),
    SHARPEN("Sharpen");

    /**
     * Built from values(), so getEntries yields ORIGINAL first and SHARPEN last, in declaration
     * order.
     */
    private static final EnumEntries<PhotoFilter> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    PhotoFilter(String label) {
        this.label = label;
    }

    public static EnumEntries<PhotoFilter> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}
