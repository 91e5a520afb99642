/*
 * Captures up to three object arguments and two ints, then on invoke replays one of 24 composable
 * calls chosen by $r8$classId, adding the composer passed in and the unboxed integer. Each case
 * casts f$0, f$3 and f$2 to the parameter types of its target. An instance is therefore usable
 * only when its classId matches what was captured; a mismatch throws ClassCastException at invoke
 * time, not at construction. The three constructors differ only in argument order and all fill the
 * same five fields, so the cases never need to know which constructor was used.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.lifecycle.c1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement;
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityInsight;
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement;
import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;
import com.milarel.scrap_exchange_valuation_system.data.model.MonthSummary;
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord;
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.BannerMessage;
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.ConnectionBannerKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CommsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingOffersScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingTab;
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeScreensKt;

import app.viewmodel.AuctionViewModel;
import viewmodel.BulkCreateViewModel;
import viewmodel.CommunityViewModel;
import viewmodel.DisputeViewModel;
import app.viewmodel.OfferViewModel;
import viewmodel.PrivacySettingsState;
import viewmodel.ProfileViewModel;
import viewmodel.SavedSearchRepository2;

import k2.r_2;
import ld.a_2;
import ld.c_2;
import ld.e_2;
import x2.f_2;
import y1.m_2;

// Re-invokes a composable with its captured arguments; $r8$classId selects which one.
public final class ScreenLambda implements e_2 {
    /**
     * Field indices do not follow constructor order: f$1 is the int value, f$2 is the third object
     * and f$3 is the second object.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;
    public final Object f$2;
    public final Object f$3;
    public final int f$4;

    /**
     * Example: new ScreenLambda(scanRecord, onClick, qualityState, 5, 0, 9) stores scanRecord in
     * f$0, onClick in f$3, qualityState in f$2, 5 in f$1 and 0 in f$4. A later invoke(composer, 1)
     * then calls invokeScanHistoryItem(scanRecord, onClick, qualityState, 5, 0, composer, 1).
     */
    public ScreenLambda(Object subject, Object argument, Object extra, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = subject;
        this.f$3 = argument;
        this.f$1 = value;
        this.f$2 = extra;
        this.f$4 = flags;
    }

    /**
     * The view model goes to f$0, the action to f$3 and the callback to f$2. This matches cases
     * such as 16, 18 and 19, which cast the argument slot to a_2 and the extra slot to c_2.
     */
    public ScreenLambda(c1_2 viewModel, int value, a_2 action, yc.c_2 callback, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = viewModel;
        this.f$1 = value;
        this.f$3 = action;
        this.f$2 = callback;
        this.f$4 = flags;
    }

    /**
     * Produces the same field layout as the first constructor, with qualityState in the extra
     * slot, which the item cases read back as r_2.
     */
    public ScreenLambda(Object subject, r_2 qualityState, Object argument, int value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = subject;
        this.f$2 = qualityState;
        this.f$3 = argument;
        this.f$1 = value;
        this.f$4 = flags;
    }

    @Override // ld.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        // A second argument that is not an Integer fails here, before the switch. A null one
        // throws NullPointerException during unboxing.
        int intValue = ((Integer) changedObject).intValue();
        int flags = this.f$4;
        int value = this.f$1;
        Object argument = this.f$3;
        Object extra = this.f$2;
        Object subject = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                MonthSummary monthSummary = (MonthSummary) subject;
                a_2 action = (a_2) argument;
                m_2 composer = (m_2) composerObject;
                // Objects are passed in the order subject, argument, then extra; the two ints
                // follow.
                return ActivityComponentsKt.renderMonthCard(monthSummary, action, (r_2) extra, value, flags, composer, intValue);
            case 1:
                ActivityInsight activityInsight = (ActivityInsight) subject;
                return ActivityComponentsKt.renderInsightCard(activityInsight, (a_2) argument, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 2:
                Achievement achievement = (Achievement) subject;
                // Unlike cases 0 and 1, this case passes extra before argument, so the
                // qualityState precedes the action.
                return ActivityComponentsKt.renderAchievementTile(achievement, (r_2) extra, (a_2) argument, value, flags, (m_2) composerObject, intValue);
            case 3:
                String errorMessage = (String) subject;
                a_2 onRetry = (a_2) argument;
                return ActivityComponentsKt.renderSectionError(errorMessage, onRetry, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 4:
                QuickActionItem quickActionItem = (QuickActionItem) subject;
                return QuickActionsKt.quickTileRestart(quickActionItem, (a_2) argument, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 5:
                BannerMessage bannerMessage = (BannerMessage) subject;
                return ConnectionBannerKt.ConnectionBannerUpdate(bannerMessage, (a_2) argument, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 6:
                String tag = (String) subject;
                // The tag chip likewise takes qualityState before the argument, which must be an
                // f_2 here.
                return ChipsKt.invokeTagChip(tag, (r_2) extra, (f_2) argument, value, flags, (m_2) composerObject, intValue);
            case 7:
                Announcement announcement = (Announcement) subject;
                // Cases 7 and 8 cast the argument to e_2, the same type this class implements.
                return CommsScreensKt.renderAnnouncementCard(announcement, (r_2) extra, (e_2) argument, value, flags, (m_2) composerObject, intValue);
            case 8:
                AppFeedback appFeedback = (AppFeedback) subject;
                return CommsScreensKt.renderFeedbackCard(appFeedback, (r_2) extra, (e_2) argument, value, flags, (m_2) composerObject, intValue);
            case 9:
                ScanRecord scanRecord = (ScanRecord) subject;
                a_2 onRecordClick = (a_2) argument;
                return HistoryScreenKt.invokeScanHistoryItem(scanRecord, onRecordClick, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 10:
                CommunityQuestion communityQuestion = (CommunityQuestion) subject;
                a_2 onQuestionClick = (a_2) argument;
                return LearnComponentsKt.showQuestionRow(communityQuestion, onQuestionClick, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 11:
                CommunityEvent communityEvent = (CommunityEvent) subject;
                a_2 onEventClick = (a_2) argument;
                return LearnComponentsKt.showEventCard(communityEvent, onEventClick, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 12:
                Tutorial tutorial = (Tutorial) subject;
                a_2 onTutorialClick = (a_2) argument;
                return LearnComponentsKt.showTutorialCard(tutorial, onTutorialClick, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 13:
                CommunityViewModel communityViewModel = (CommunityViewModel) subject;
                a_2 tutorialAction = (a_2) argument;
                // The value moves to the second position, and extra is cast to a_2, so this case
                // expects two a_2 values.
                return TutorialScreensKt.renderTutorialDetailScreen(communityViewModel, value, tutorialAction, (a_2) extra, flags, (m_2) composerObject, intValue);
            case 14:
                f_2 icon = (f_2) subject;
                String title = (String) argument;
                String subtitle = (String) extra;
                // All three objects here are plain values: the f_2 icon from f$0, the title from
                // f$3 and the subtitle from f$2.
                return ListingFormComponentsKt.cardHeaderContent(icon, title, subtitle, value, flags, (m_2) composerObject, intValue);
            case 15:
                String scheduleText = (String) subject;
                return ListingFormComponentsKt.listingScheduleCardContent(scheduleText, (c_2) argument, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 16:
                OfferViewModel offerViewModel = (OfferViewModel) subject;
                // Cases 16, 18, 19 and the default share one shape: the view model, the value, the
                // argument as a_2, then extra as c_2.
                return ListingOffersScreenKt.updateListingOffersScreen(offerViewModel, value, (a_2) argument, (c_2) extra, flags, (m_2) composerObject, intValue);
            case 17:
                ApiListing apiListing = (ApiListing) subject;
                // The argument slot must hold a ListingTab here, not a callback.
                return MyListingsScreenKt.recomposeListingMetaLine(apiListing, (ListingTab) argument, (r_2) extra, value, flags, (m_2) composerObject, intValue);
            case 18:
                AuctionViewModel auctionViewModel = (AuctionViewModel) subject;
                a_2 auctionAction = (a_2) argument;
                return AuctionsKt.renderAuctionScreen(auctionViewModel, value, auctionAction, (c_2) extra, flags, (m_2) composerObject, intValue);
            case 19:
                SavedSearchRepository2 savedSearchRepository = (SavedSearchRepository2) subject;
                return SavedSearchScreensKt.savedSearchResultsContent(savedSearchRepository, value, (a_2) argument, (c_2) extra, flags, (m_2) composerObject, intValue);
            case 20:
                BulkCreateViewModel bulkCreateViewModel = (BulkCreateViewModel) subject;
                // Unlike the other view-model cases, case 20 passes the value after both objects
                // instead of second.
                return WatchlistNetworkScreensKt.renderDealerNetwork(bulkCreateViewModel, (a_2) argument, (c_2) extra, value, flags, (m_2) composerObject, intValue);
            case 21:
                ProfileViewModel profileViewModel = (ProfileViewModel) subject;
                PrivacySettingsState privacyState = (PrivacySettingsState) extra;
                // The extra slot must hold a PrivacySettingsState for this case, rather than a
                // qualityState or a callback.
                return PrivacySettingsScreenKt.renderPrivacySettingsScreen(profileViewModel, (a_2) argument, privacyState, value, flags, (m_2) composerObject, intValue);
            case 22:
                String label = (String) subject;
                String detail = (String) argument;
                // Extra is cast to Boolean, so the third slot must hold a Boolean or null for this
                // case.
                return AccountStatusScreenKt.renderDetailRow(label, detail, (Boolean) extra, value, flags, (m_2) composerObject, intValue);
            // Catches 23 and every other unlisted classId, including negative ones.
            default:
                DisputeViewModel disputeViewModel = (DisputeViewModel) subject;
                return DisputeScreensKt.renderOpenDisputeScreen(disputeViewModel, value, (a_2) argument, (c_2) extra, flags, (m_2) composerObject, intValue);
        }
    }
}
