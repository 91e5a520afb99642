/*
 * Defines the three account roles. Each role has a display name and a one-line description, and
 * getEntries returns a list built once at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UserRole {
    SELLER("Seller", "I have scrap to sell and want fair prices"),
    BUYER("Buyer / Dealer", "I buy scrap materials and recyclables"),
    /**
     * BOTH is a separate constant, not a pairing of SELLER and BUYER, so code that checks for
     * selling or buying has to treat it on its own.
     */
    BOTH("Both", "I buy and sell scrap materials");

    private final String displayName;
    private final String description;

    UserRole(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public static EnumEntries getEntries() {
        return UserRole.ENTRIES;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDisplayName() {
        return displayName;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(UserRole.values());
}
