package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.core.ue_2;

public enum MarketSort {
    BEST("Best match", "best", "desc"),
    NEWEST("Newest", "createdAt", "desc"),
    PRICE_LOW("Price: low to high", "price", "asc"),
    PRICE_HIGH("Price: high to low", "price", "desc");

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());
    private final String label;
    private final String order;
    private final String sortBy;

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Parameter order is label, sortBy, order, so NEWEST has sortBy "createdAt" and order "desc".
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
