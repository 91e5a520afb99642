/*
 * Packs up to three captured objects and an int of flags so that a two-argument invoke can call
 * one of many screen functions, picked by kind. For most kinds the two arguments are a y1.m_2 and
 * a boxed Integer, and the screen function's result is returned. Kinds 19, 20 and the default
 * instead call methods on the captured objects and return yc.q_2.a. Kind 9 differs again: both of
 * its arguments are Strings handed to QaScreensKt.reportQuestion. Each constructor maps its
 * parameters to first, second and third differently, and each branch reads them in its own order,
 * so the two must stay in step.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement;
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;
import com.milarel.scrap_exchange_valuation_system.ui.auth.ForgotPasswordScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupWorkflowScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.QaScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.DraftListScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;

import java.time.Instant;
import java.util.List;

import viewmodel.ActivityViewModel;
import app.viewmodel.AuctionViewModel;
import app.viewmodel.HistoryViewModel;
import app.viewmodel.LearnViewModel;
import app.viewmodel.ListingUiState;
import app.viewmodel.ListingViewModel;
import app.viewmodel.MarketQuery;
import app.viewmodel.SavedSearchViewModel;
import app.viewmodel.SignInViewModel;

import w9.v8_2;

import y1.a1_2;

public final class LiveActivityFeedSheetRestarter implements ld.e_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;
    public final Object third;

    /**
     * General constructor: obj, obj2 and obj3 go to first, second and third in order; note that
     * flags comes before kind in the parameter list.
     */
    public LiveActivityFeedSheetRestarter(Object obj, Object obj2, Object obj3, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = yc.q_2.a;
        switch (this.kind) {
            case 0:
                return AchievementsScreenKt.recomposeAchievementsScreen((ActivityViewModel) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return ActivityComponentsKt.renderCelebrationDialog((Achievement) this.first, (ld.a_2) this.second, (ld.a_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 2:
                return MarketTrendsScreenKt.invokeMarketTrendsScreen((ActivityViewModel) this.first, (ld.a_2) this.second, (ld.a_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 3:
                // Kinds 3, 4, 11, 17 and 18 pass third ahead of second, so the value those
                // functions expect first must sit in the third slot.
                return MarketTrendsScreenKt.invokeMarketContent((LocalMarket) this.first, (MarketQuery) this.third, (ld.a_2) this.second, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 4:
                return ForgotPasswordScreenKt.showForgotPasswordScreen((SignInViewModel) this.first, (ld.c_2) this.third, (ld.a_2) this.second, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 5:
                return SignupWorkflowScreenKt.updateSignupWorkflowScreen((SignInViewModel) this.first, (ld.a_2) this.second, (ld.a_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 6:
                return SmartCaptureScreenKt.GuideStepRow((String) this.first, (String) this.second, (String) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 7:
                return SmartCaptureScreenKt.guidePhase((String) this.first, (ld.a_2) this.second, (ld.a_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 8:
                return HistoryScreenKt.invokeHistoryScreen((HistoryViewModel) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 9:
                // Unlike the other kinds, both invoke arguments are cast to String, and the flags
                // int comes before the captured a1_2; the kind-9 constructor builds exactly this
                // layout.
                return QaScreensKt.reportQuestion((LearnViewModel) this.first, (String) this.second, this.flags, (a1_2) this.third, (String) obj, (String) obj2);
            case 10:
                return DraftListScreenKt.renderDraftListScreen((ListingViewModel) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 11:
                return ListingFormComponentsKt.manualLocationPickerContent((ListingUiState) this.first, (ld.c_2) this.third, (ld.c_2) this.second, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 12:
                return MapScreenKt.LiveActivityFeedSheetRecompose((List) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 13:
                return AuctionsKt.auctionScreenContent((AuctionViewModel) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 14:
                return AuctionsKt.auctionListContent((List) this.first, (Instant) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 15:
                return SavedSearchScreensKt.savedSearchesContent((SavedSearchViewModel) this.first, (ld.a_2) this.second, (ld.c_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 16:
                // Here second is cast to Integer but not unboxed, so a null in that slot passes
                // through to recurringListEntry.
                return RecurringPickupsKt.recurringListEntry((List) this.first, (Integer) this.second, (ld.e_2) this.third, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 17:
                return ProfileSetupScreenKt.renderProfilePhotoPicker((String) this.first, (String) this.third, (ld.a_2) this.second, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 18:
                return TransactionScreensKt.transactionDetailContent((TradeTransaction) this.first, (ld.c_2) this.third, (ld.c_2) this.second, this.flags, (y1.m_2) obj, ((Integer) obj2).intValue());
            case 19:
                y1.m_2 composerForContent = (y1.m_2) obj;
                ((Integer) obj2).intValue();
                // The invoke's Integer is unboxed only for its cast check and is otherwise
                // ignored; the stored flags go through y1.x_2.I and then have their low bit set.
                int updateChangedFlags = y1.x_2.I(this.flags) | 1;
                ((g2.d_2) this.first).d(this.second, this.third, composerForContent, updateChangedFlags);
                return unit;
            case 20:
                y1.m_2 composerForProvider = (y1.m_2) obj;
                ((Integer) obj2).intValue();
                ((h2.g_2) this.first).a(this.second, (g2.d_2) this.third, composerForProvider, y1.x_2.I(this.flags | 1));
                return unit;
            default:
                y1.m_2 composerForHost = (y1.m_2) obj;
                ((Integer) obj2).intValue();
                // Any kind not listed above lands here: first, second and third are cast to
                // androidx.lifecycle.v_2, x5.e_2 and ld.c_2, and then v8_2.b is called.
                v8_2.b((androidx.lifecycle.v_2) this.first, (x5.e_2) this.second, (ld.c_2) this.third, composerForHost, y1.x_2.I(this.flags | 1));
                return unit;
        }
    }

    /**
     * Stores its second parameter in third and the callback in second, the reverse of the general
     * constructor. With this layout, callers of kinds 4, 11, 17 and 18 pass values in the same
     * order those branches hand them on.
     */
    public LiveActivityFeedSheetRestarter(Object obj, Object obj2, yc.c_2 callback, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.third = obj2;
        this.second = callback;
        this.flags = i;
    }

    /**
     * Fixes kind 9 and stores the view model, the String, the flags and the a1_2 value in the
     * slots the reportQuestion branch reads.
     */
    public LiveActivityFeedSheetRestarter(LearnViewModel viewModel, String str, int i, a1_2 mutableState) {
        this.kind = 9;
        this.first = viewModel;
        this.second = str;
        this.flags = i;
        this.third = mutableState;
    }
}
