/*
 * Three announcement actions, exposed in declaration order through an entries list built once from
 * values() when the enum class initializes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;


public enum AnnouncementAction {
    ARCHIVE,
    RESTORE,
    DELETE;

    private static final kotlin.enums.EnumEntries<AnnouncementAction> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AnnouncementAction> getEntries() {
        return $ENTRIES;
    }
}
