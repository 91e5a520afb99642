/*
 * Turns a list item into its key for the guardian lists, with kind choosing both the expected
 * model type and the key function that runs. The key functions cover map entries, moderation
 * cases, disputes, announcements, feedback, health alerts and log entries. The cast in each case
 * must match the items of the list the mapper is attached to, or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert;
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationLogEntry;
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute;

import java.util.Map;

/** Per-item key functions of the guardian lists. */
public final class GuardianItemMapper implements ld.c_2 {
    /**
     * Fixed at construction; picks both the cast applied to the item and the key function used.
     */
    public final int kind;

    public GuardianItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // Kinds 3 and 7 both take an Announcement but use key functions from different screens,
        // and kinds 5 and 8 both take a HealthAlert. Kind 8, or any value above 7 or below 0,
        // reaches the default home screen health alert key.
        switch (kind) {
            case 0:
                return CaseScreensKt$CaseCard$1.entryKey((Map.Entry) item);
            case 1:
                return CaseScreensKt$CasesScreen$3.caseKey((ModerationCase) item);
            case 2:
                return CaseScreensKt$GuardianDisputesScreen$3.disputeKey((OpenDispute) item);
            case 3:
                return CommsScreensKt$AnnouncementsAdminScreen$4.announcementKey((Announcement) item);
            case 4:
                return CommsScreensKt$FeedbackInboxScreen$3.feedbackKey((AppFeedback) item);
            case 5:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2.alertKey((HealthAlert) item);
            case 6:
                return GuardianHomeScreensKt$ModerationLogScreen$3.itemKey((ModerationLogEntry) item);
            case 7:
                return UpdatesScreensKt$UpdatesScreen$4.announcementKey((Announcement) item);
            default:
                return GuardianHomeScreensKt.healthAlertKey((HealthAlert) item);
        }
    }
}
