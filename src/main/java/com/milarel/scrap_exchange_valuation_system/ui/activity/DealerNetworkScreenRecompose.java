/*
 * Packs the arguments of one of twenty-five composables, ranging from cards, rows and banners to
 * whole screens, into three untyped slots plus two ints, and replays the call from invoke() with
 * the Composer and int passed in. kind picks the target: cases 0 to 23 match exactly, and every
 * other value reaches disputeScreen. Each case casts subject, second and third back to the types
 * its composable needs. The constructor used and the kind given must therefore agree with that
 * case's layout, or invoke() fails with ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.f1_2;

import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState;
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
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.OfflineNoticeKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CommsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.UpdatesScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnComponentsKt;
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

import app.viewmodel.AnnouncementsViewModel;
import app.viewmodel.AuctionViewModel;
import viewmodel.MyDataViewModel;
import app.viewmodel.OfferDetailViewModel;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.SavedSearchViewModel;
import app.viewmodel.TrustViewModel;
import app.viewmodel.ValuationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DealerNetworkScreenRecompose implements Function2 {
    public final int changed;
    public final int defaults;
    // Selects which composable invoke() restarts.
    public final int kind;
    /**
     * Untyped argument slots whose meaning depends on kind; for kind 0, for example, subject is a
     * MonthSummary, second a Function0 and third the Modifier.
     */
    public final Object subject;
    public final Object second;
    public final Object third;

    /**
     * Stores the f1_2 value in subject, the Function0 in second and the Function1 in third, with i
     * in changed; this shape matches the cases that cast second to Function0 and third to
     * Function1 (17, 19, 20, 21 and the default).
     */
    public DealerNetworkScreenRecompose(f1_2 viewModel, int i, Function0 function0, Function1 function1, int i2, int i3) {
        this.kind = i3;
        this.subject = viewModel;
        this.changed = i;
        this.second = function0;
        this.third = function1;
        this.defaults = i2;
    }

    /**
     * The slots are crossed here: the Modifier goes to third and obj2 to second. This matches
     * cases such as 2, 6, 7, 8 and 9, where the composable takes the Modifier before the value
     * held in second.
     */
    public DealerNetworkScreenRecompose(Object obj, Modifier modifier, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.third = modifier;
        this.second = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fills the slots in argument order, which suits the cases whose third slot is not a Modifier:
     * 10 (String), 15 (String), 22 (MyDataViewModel) and 23 (Boolean).
     */
    public DealerNetworkScreenRecompose(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing obj2 throws NullPointerException if it is null; the resulting int is passed
        // unchanged as the last argument of every call below.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            // Cases 0, 1, 3, 4, 5 and 11 to 14 share one layout: the model is in subject, a
            // Function0 is in second and the Modifier is in third.
            case 0:
                return ActivityComponentsKt.monthSummaryCard((MonthSummary) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 1:
                return ActivityComponentsKt.insightCard((ActivityInsight) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 2:
                // Argument order differs from case 0: the Modifier from third is passed before the
                // Function0 from second.
                return ActivityComponentsKt.achievementTile((Achievement) this.subject, (Modifier) this.third, (Function0) this.second, this.changed, this.defaults, composer, intValue);
            case 3:
                return ActivityComponentsKt.sectionError((String) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 4:
                return QuickActionsKt.quickTile((QuickActionItem) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 5:
                return ConnectionBannerKt.connectionBanner((BannerMessage) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 6:
                // Cases 6 to 9 also pass the Modifier before second, which here holds a
                // ConnectionState, a b3.f_2 or a Function2 depending on the case.
                return OfflineNoticeKt.offlineNotice((String) this.subject, (Modifier) this.third, (ConnectionState) this.second, this.changed, this.defaults, composer, intValue);
            case 7:
                return ChipsKt.tagChip((String) this.subject, (Modifier) this.third, (b3.f_2) this.second, this.changed, this.defaults, composer, intValue);
            case 8:
                return CommsScreensKt.feedbackCard((AppFeedback) this.subject, (Modifier) this.third, (Function2) this.second, this.changed, this.defaults, composer, intValue);
            case 9:
                return CommsScreensKt.announcementCard((Announcement) this.subject, (Modifier) this.third, (Function2) this.second, this.changed, this.defaults, composer, intValue);
            case 10:
                // third holds a String here rather than a Modifier.
                return UpdatesScreensKt.sendFeedbackScreen((AnnouncementsViewModel) this.subject, (Function0) this.second, (String) this.third, this.changed, this.defaults, composer, intValue);
            case 11:
                return HistoryScreenKt.scanHistoryItem((ScanRecord) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 12:
                return LearnComponentsKt.questionRow((CommunityQuestion) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 13:
                return LearnComponentsKt.eventCard((CommunityEvent) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 14:
                return LearnComponentsKt.tutorialCard((Tutorial) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 15:
                // subject is a b3.f_2 and both second and third are Strings, so no Modifier is
                // passed.
                return ListingFormComponentsKt.cardHeader((b3.f_2) this.subject, (String) this.second, (String) this.third, this.changed, this.defaults, composer, intValue);
            case 16:
                return ListingFormComponentsKt.listingScheduleCard((String) this.subject, (Function1) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 17:
                // Screen cases 17, 19, 20 and the default put changed right after the view model,
                // ahead of the two callbacks, instead of after all three slots.
                return ListingOffersScreenKt.listingOffersScreen((OfferDetailViewModel) this.subject, this.changed, (Function0) this.second, (Function1) this.third, this.defaults, composer, intValue);
            case 18:
                return MyListingsScreenKt.listingMetaLine((ApiListing) this.subject, (ListingTab) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 19:
                return AuctionsKt.auctionsScreen((AuctionViewModel) this.subject, this.changed, (Function0) this.second, (Function1) this.third, this.defaults, composer, intValue);
            case 20:
                return SavedSearchScreensKt.savedSearchResultsScreen((SavedSearchViewModel) this.subject, this.changed, (Function0) this.second, (Function1) this.third, this.defaults, composer, intValue);
            case 21:
                // Unlike the other view-model screens taking two callbacks, dealerNetworkScreen
                // takes changed after the callbacks.
                return WatchlistNetworkScreensKt.dealerNetworkScreen((ValuationViewModel) this.subject, (Function0) this.second, (Function1) this.third, this.changed, this.defaults, composer, intValue);
            case 22:
                // third holds a second view model here instead of a callback or Modifier.
                return PrivacySettingsScreenKt.privacySettingsScreen((ProfileViewModel) this.subject, (Function0) this.second, (MyDataViewModel) this.third, this.changed, this.defaults, composer, intValue);
            case 23:
                // third is cast to the boxed Boolean and passed as is, so a null third reaches
                // accountStatusRow unchanged.
                return AccountStatusScreenKt.accountStatusRow((String) this.subject, (String) this.second, (Boolean) this.third, this.changed, this.defaults, composer, intValue);
            default:
                // Reached by any kind outside 0 to 23, including negative values, so an unexpected
                // kind lands here and can then fail on these casts.
                return DisputeScreensKt.disputeScreen((TrustViewModel) this.subject, this.changed, (Function0) this.second, (Function1) this.third, this.defaults, composer, intValue);
        }
    }
}
