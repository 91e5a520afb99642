/*
 * Stores up to four captured values, a primary action and an index, then on invoke(composer,
 * changed) casts them for one of seven screen or sheet functions chosen by kind. Four constructors
 * fill the same fields from differently typed arguments, so the slot a value lands in depends on
 * which constructor built the object. Each case reads those slots back with casts that fit only
 * some constructors' layouts. index, the composer and the unboxed changed value are always passed
 * as the last three arguments. Fields are final, so repeated invocations reuse the same captured
 * values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.lifecycle.f1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.components.MaterialVisualsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ReportProblemScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLivePanelKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import app.callbacks2.n_2;

import app.viewmodel.AnnouncementsViewModel;
import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.EmailFlow;
import viewmodel.LearnViewModel;
import viewmodel.TrustCenterViewModel;

public final class EventsScreenUpdate implements zd.e_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Holds the view model, ApiService, ApiListing, EmailFlow or TrustCenterViewModel; only the
     * matching case's cast succeeds.
     */
    public final Object first;
    /**
     * Set by every constructor; each case passes it on unchanged, though at different argument
     * positions, for example second for TimelineScreen and fifth for ConditionGuideSheet.
     */
    public final zd.a_2 action;
    public final Object second;
    public final Object third;
    /**
     * Holds a zd.c_2 callback, a Boolean loading flag or a fourth zd.a_2, depending on which
     * constructor ran.
     */
    public final Object fourth;
    public final int index;

    /**
     * Kinds 0 and 3 read fourth as a zd.c_2, which is what this constructor stores there; the
     * callback goes to fourth while the two extra actions go to second and third.
     */
    public EventsScreenUpdate(f1_2 viewModel, zd.a_2 action, zd.c_2 callback, zd.a_2 secondAction, zd.a_2 thirdAction, int index, int kind) {
        this.kind = kind;
        this.first = viewModel;
        this.action = action;
        this.fourth = callback;
        this.second = secondAction;
        this.third = thirdAction;
        this.index = index;
    }

    /**
     * Always produces kind 4, so no kind parameter is taken; loading is kept in fourth and cast
     * back to Boolean in case 4.
     */
    public EventsScreenUpdate(ApiListing listing, Boolean loading, zd.a_2 action, zd.a_2 secondAction, zd.a_2 thirdAction, int index) {
        this.kind = 4;
        this.first = listing;
        this.fourth = loading;
        this.action = action;
        this.second = secondAction;
        this.third = thirdAction;
        this.index = index;
    }

    /**
     * Only this constructor stores a String in second, which is what cases 1 and 5 expect; extra
     * is typed Object so it can carry the String timestamp read by case 1 or the zd.e_2 read by
     * case 5.
     */
    public EventsScreenUpdate(Object target, String text, Object extra, zd.c_2 callback, zd.a_2 action, int index, int kind) {
        this.kind = kind;
        this.first = target;
        this.second = text;
        this.third = extra;
        this.fourth = callback;
        this.action = action;
        this.index = index;
    }

    /**
     * Fits case 2 and the default branch, which read second, third and fourth all as zd.a_2.
     */
    public EventsScreenUpdate(f1_2 viewModel, zd.a_2 action, zd.a_2 secondAction, zd.a_2 thirdAction, zd.a_2 fourthAction, int index, int kind) {
        this.kind = kind;
        this.first = viewModel;
        this.action = action;
        this.second = secondAction;
        this.third = thirdAction;
        this.fourth = fourthAction;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    final AnnouncementsViewModel2 viewModel = (AnnouncementsViewModel2) first;
                    final zd.c_2 onQuickActionClick = (zd.c_2) fourth;
                    final zd.a_2 onPreviewClick = (zd.a_2) second;
                    final zd.a_2 onAchievementsClick = (zd.a_2) third;
                    final n_2 composer = (n_2) composerArg;
                    // Unboxing changedArg throws NullPointerException on null; the same holds in
                    // every case.
                    final int changed = ((Integer) changedArg).intValue();
                    // TimelineScreen takes the callback from fourth in third position, right after
                    // action.
                    return TimelineScreenKt.TimelineScreen(viewModel, action, onQuickActionClick, onPreviewClick, onAchievementsClick, index, composer, changed);
                }
            case 1:
                {
                    final ApiService api = (ApiService) first;
                    final String fileName = (String) second;
                    final String timestamp = (String) third;
                    final zd.c_2 onScan = (zd.c_2) fourth;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    // action follows onScan here, fifth in the call, unlike most cases where it is
                    // second.
                    return MaterialVisualsKt.ConditionGuideSheet(api, fileName, timestamp, onScan, action, index, composer, changed);
                }
            case 2:
                {
                    final AnnouncementsViewModel announcementsViewModel = (AnnouncementsViewModel) first;
                    final zd.a_2 onBackClick = action;
                    final zd.a_2 onSuccess = (zd.a_2) second;
                    final zd.a_2 onGuideClick = (zd.a_2) third;
                    final zd.a_2 onTrustClick = (zd.a_2) fourth;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    return ReportProblemScreenKt.ReportProblemScreen(announcementsViewModel, onBackClick, onSuccess, onGuideClick, onTrustClick, index, composer, changed);
                }
            case 3:
                {
                    final LearnViewModel viewModel2 = (LearnViewModel) first;
                    final zd.c_2 onBack = (zd.c_2) fourth;
                    final zd.a_2 onDailySkillClick = action;
                    final zd.a_2 onTrustClick2 = (zd.a_2) second;
                    final zd.a_2 onBadgesClick = (zd.a_2) third;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    // EventsScreen wants action before the zd.c_2 from fourth, so the call order
                    // differs from the field order; keep it aligned with the callee's parameters
                    // if either changes.
                    return EventScreensKt.EventsScreen(viewModel2, onDailySkillClick, onBack, onTrustClick2, onBadgesClick, index, composer, changed);
                }
            case 4:
                {
                    final ApiListing listing = (ApiListing) first;
                    final Boolean loading = (Boolean) fourth;
                    final zd.a_2 onOpenListing = action;
                    final zd.a_2 onBid = (zd.a_2) second;
                    final zd.a_2 onCounter = (zd.a_2) third;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    // loading sits between listing and the three actions, matching
                    // ListingLivePanel's argument order.
                    return ListingLivePanelKt.ListingLivePanel(listing, loading, onOpenListing, onBid, onCounter, index, composer, changed);
                }
            case 5:
                {
                    final EmailFlow flow = (EmailFlow) first;
                    final String string = (String) second;
                    final zd.e_2 onCodeChanged = (zd.e_2) third;
                    final zd.c_2 onResend = (zd.c_2) fourth;
                    final zd.a_2 onChangeEmail = action;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    // The zd.e_2 from third is passed as a value, not invoked here; action is the
                    // last callback argument.
                    return AccountStatusScreenKt.EmailCodeSheet(flow, string, onCodeChanged, onResend, onChangeEmail, index, composer, changed);
                }
            // Any kind not matched above, not only 6, ends here; the cast of first then throws
            // ClassCastException unless it holds a TrustCenterViewModel.
            default:
                {
                    final TrustCenterViewModel trustViewModel = (TrustCenterViewModel) first;
                    final zd.a_2 secondAction = (zd.a_2) second;
                    final zd.a_2 thirdAction = (zd.a_2) third;
                    final zd.a_2 fourthAction = (zd.a_2) fourth;
                    final n_2 composer = (n_2) composerArg;
                    final int changed = ((Integer) changedArg).intValue();
                    return TrustCenterScreenKt.TrustCenterScreen(trustViewModel, action, secondAction, thirdAction, fourthAction, index, composer, changed);
                }
        }
    }

}
