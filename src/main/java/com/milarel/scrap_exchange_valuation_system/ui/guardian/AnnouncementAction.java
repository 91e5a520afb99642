package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.core.ue_2;

enum AnnouncementAction {
    ARCHIVE,
    RESTORE,
    DELETE;

    /**
     * Built once from values(), so its order follows the order in which the constants are
     * declared.
     */
    private static final td.a_2 $ENTRIES = ue_2.a(values());

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }
}
