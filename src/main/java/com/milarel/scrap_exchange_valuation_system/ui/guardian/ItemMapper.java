/*
 * Maps a single argument through one of ten functions, chosen by the id fixed at construction;
 * each branch casts the argument to the type its target expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert;
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry;
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute;

import java.util.Map;

public final class ItemMapper implements zd.c_2 {
    public final int $callbackId;

    public ItemMapper(int i) {
        this.$callbackId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$callbackId) {
            case 0:
                return CaseScreensKt$CaseCard$1.f((Map.Entry) obj);
            case 1:
                return CaseScreensKt$CasesScreen$3.f((ModerationCase) obj);
            case 2:
                return CaseScreensKt$GuardianDisputesScreen$3.b((OpenDispute) obj);
            case 3:
                return CommsScreensKt$AnnouncementsAdminScreen$5.f((Announcement) obj);
            case 4:
                return CommsScreensKt$FeedbackInboxScreen$3.f((AppFeedback) obj);
            case 5:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2.c((HealthAlert) obj);
            case 6:
                return GuardianHomeScreensKt$ModerationLogScreen$3.b((ModerationLogEntry) obj);
            case 7:
                return UpdatesScreensKt$UpdatesScreen$4.b((Announcement) obj);
            // Case 8 is the only branch that takes an Integer.
            case 8:
                return CommsScreensKt.c((Integer) obj);
            // Ids of 9 and above, and negative ids, all land here; this branch and case 5 both
            // take a HealthAlert but call different functions.
            default:
                return GuardianHomeScreensKt.f((HealthAlert) obj);
        }
    }
}
