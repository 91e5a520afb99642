/*
 * Takes an Integer, unboxes it and passes it with the stored AnnouncementsViewModel3 to one of
 * three functions chosen by the selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;

public final class IndexedItemFunction implements zd.c_2 {
    public final int i;
    public final AnnouncementsViewModel3 state;

    public IndexedItemFunction(AnnouncementsViewModel3 announcementsViewModel3, int i) {
        this.i = i;
        this.state = announcementsViewModel3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a null or non-Integer argument fails for every
        // selector.
        int intValue = ((Integer) obj).intValue();
        // Values 0 and 1 are matched exactly; 2 or any other value reaches the
        // MarketplaceHealthScreen function.
        switch (this.i) {
            case 0:
                return CaseScreensKt$CasesScreen$3.b(this.state, intValue);
            case 1:
                return CommsScreensKt$AnnouncementsAdminScreen$5.c(this.state, intValue);
            default:
                return GuardianHomeScreensKt$MarketplaceHealthScreen$3.b(this.state, intValue);
        }
    }
}
