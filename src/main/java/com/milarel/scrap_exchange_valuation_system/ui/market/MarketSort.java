/*
 * Lists the marketplace sort choices, each carrying a display label, a sortBy value and an order
 * direction. The entries are exposed as EnumEntries in declaration order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MarketSort {
    /**
     * BEST sorts by "best" descending, and the two price options share sortBy "price", differing
     * only in order.
     */
    BEST("Best match", "best", "desc"),
    NEWEST("Newest", "createdAt", "desc"),
    PRICE_LOW("Price: low to high", "price", "asc"),
    PRICE_HIGH("Price: high to low", "price", "desc");

    /**
     * This is built once from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;
    private final String order;
    private final String sortBy;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The constructor takes sortBy before order, while the fields are declared with order before
     * sortBy.
     */
    private MarketSort(String label, String sortBy, String order) {
        this.label = label;
        this.sortBy = sortBy;
        this.order = order;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getSortBy() {
        return this.sortBy;
    }

    public final String getOrder() {
        return this.order;
    }
}
