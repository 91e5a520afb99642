package com.milarel.scrap_exchange_valuation_system.ui.theme;

import app.core.EnumEntriesSupport;

import td.EntryList;

public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;
    
    /**
     * Built once from values(), so its order follows the constants: SYSTEM, LIGHT, DARK.
     * Reordering the constants changes this list and every ordinal.
     */
    private static final EntryList entries = EnumEntriesSupport.enumEntries(values());
    
    public static EntryList getEntries() {
        return entries;
    }
}
