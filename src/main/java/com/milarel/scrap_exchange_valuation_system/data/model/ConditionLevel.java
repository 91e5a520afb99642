/*
 * Grades the condition of material with a display name, a description and a price multiplier. The
 * multiplier falls from 1.0 to 0.45 as condition worsens, and getEntries returns a list cached at
 * class load.
 */
package com.milarel.scrap_exchange_valuation_system.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ConditionLevel {
    EXCELLENT("Excellent", "Clean, sorted and fully market-ready", 1.0F),
    GOOD("Good", "Minor contamination, mostly sorted", 0.85F),
    FAIR("Fair", "Mixed quality, some preparation needed", 0.65F),
    POOR("Poor", "Heavy contamination or unsorted", 0.45F);

    private final String displayName;
    /**
     * No level is above 1.0, so EXCELLENT leaves a value unchanged and the others only lower it.
     * For example, 200 times FAIR's 0.65 gives 130, and 200 times POOR's 0.45 gives 90.
     */
    private final float priceMultiplier;

    ConditionLevel(String displayName, String description, float priceMultiplier) {
        this.displayName = displayName;
        this.description = description;
        this.priceMultiplier = priceMultiplier;
    }

    public static EnumEntries getEntries() {
        return ConditionLevel.ENTRIES;
    }

    public final String getDescription() {
        return description;
    }

    private final String description;
    public final String getDisplayName() {
        return displayName;
    }

    public final float getPriceMultiplier() {
        return priceMultiplier;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(ConditionLevel.values());
}
