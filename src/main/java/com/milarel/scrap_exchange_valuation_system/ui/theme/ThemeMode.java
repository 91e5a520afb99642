/*
 * Three theme choices, with a shared list of them built once when the class loads.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;
    
    /**
     * Wrapping values() once here avoids the fresh array copy each values() call makes.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries getEntries() {
        return entries;
    }
}
