/*
 * Calls one of four functions with the stored AnnouncementsViewModel3 when invoked with no
 * arguments; the id picks the function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.AnnouncementsViewModel3;

public final class ListedStateFunction implements zd.a_2 {
    public final int $callbackId;
    public final AnnouncementsViewModel3 state;

    public ListedStateFunction(AnnouncementsViewModel3 announcementsViewModel3, int i) {
        this.$callbackId = i;
        this.state = announcementsViewModel3;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 are matched exactly; 3 or any other id, such as -1, reaches
        // GuardianHomeScreensKt$MarketplaceHealthScreen$3.c.
        switch (this.$callbackId) {
            case 0:
                return CaseScreensKt$CasesScreen$3.c(this.state);
            case 1:
                return CommsScreensKt$AnnouncementsAdminScreen$5.b(this.state);
            case 2:
                return CommsScreensKt$FeedbackInboxScreen$3.b(this.state);
            default:
                return GuardianHomeScreensKt$MarketplaceHealthScreen$3.c(this.state);
        }
    }
}
