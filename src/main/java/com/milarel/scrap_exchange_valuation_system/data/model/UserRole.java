/*
 * Defines the three account roles. Each role has a display name and a one-line description, and
 * getEntries returns a list built once at class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import app.core.ue_2;

import td.a_2;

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

    public static a_2 getEntries() {
        return UserRole.ENTRIES;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDisplayName() {
        return displayName;
    }

    private static final a_2 ENTRIES = ue_2.a(UserRole.values());
}
