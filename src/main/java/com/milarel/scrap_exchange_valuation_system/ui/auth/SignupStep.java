package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.core.ue_2;

enum SignupStep {
    PHONE("Phone"),
    OTP("Verify"),
    DETAILS("Details");

    /**
     * Built once from values(), so it follows declaration order. Reordering the constants reorders
     * the entries.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());

    private final String label;

    SignupStep(String label) {
        this.label = label;
    }

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
