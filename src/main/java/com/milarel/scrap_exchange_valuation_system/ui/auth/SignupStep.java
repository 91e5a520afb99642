/*
 * Lists the three signup steps in the order PHONE, OTP, DETAILS, each with a display label.
 * Ordinal and getEntries order both follow this declaration.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignupStep {
    PHONE("Phone"),
    OTP("Verify"),
    DETAILS("Details");

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on each
     * call.
     */
    private static final EnumEntries<SignupStep> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String label;

    SignupStep(String label) {
        this.label = label;
    }

    public static EnumEntries<SignupStep> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
