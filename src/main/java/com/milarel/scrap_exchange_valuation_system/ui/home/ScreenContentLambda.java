/*
 * Packages the arguments of a composable call so it can be invoked again later as a two-argument
 * function, usually with a Composer and a changed-flags int. The constructor stores a case index,
 * two captured objects and a changed-bits value. invoke switches on the index, casts the captured
 * objects back to the types the chosen screen function needs, and forwards them with the incoming
 * composer and int. Cases 0 to 18 return the target function's result, while 19, 20 and the
 * default render directly and return Unit. Case 2 differs: its two invoke arguments are Strings,
 * not a composer and flags.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home;

import com.google.android.gms.maps.model.LatLng;
import com.milarel.scrap_exchange_valuation_system.data.model.AccountTask;
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview;
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary;
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;
import com.milarel.scrap_exchange_valuation_system.data.model.ProHub;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ImpactCertificateShareKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.StoryScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.PlannerAnalyticsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.InviteFriendsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;

import java.util.List;

import app.viewmodel.LearnViewModel;
import app.viewmodel.ListingUiState;
import app.viewmodel.ReferralViewModel;
import app.viewmodel.RecurringPickupViewModel;

import g2.ContentHost;

import ld.Function0;
import ld.Function1;
import ld.Function2;
import ld.Function3;

import n.Modifier;

import y1.ComposerUtils;
import y1.Composer;
import y1.MutableState;

import yc.Unit;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the target in invoke; 0 through 20 are explicit, and 21 or any other value runs the
     * Modifier-array branch.
     */
    public final int caseIndex;
    /**
     * First captured argument, whose real type depends on caseIndex: for example an
     * ActivityOverview for 0 or a LatLng for 8. A wrong pairing shows up only as a
     * ClassCastException inside invoke.
     */
    public final Object firstArg;
    /**
     * Second captured argument, usually the row or screen callback; for 8 it is a second LatLng
     * and for 9 a List.
     */
    public final Object secondArg;
    /**
     * Changed-flags value captured with the original call. Cases 0 to 18 pass it through as is,
     * while 19, 20 and the default first run it through ComposerUtils.updateChangedFlags.
     */
    public final int changedBits;

    /**
     * General constructor. changedBits comes first and caseIndex second, so swapping the two ints
     * silently picks the wrong branch.
     */
    public ScreenContentLambda(int changedBits, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedBits = changedBits;
    }
    /**
     * Fixes case 5 and stores the arguments crosswise, with the Function3 in firstArg and the
     * action in secondArg. Case 5 reads them back in that layout and calls ReviewDialogRecompose
     * with the action first.
     */
    public ScreenContentLambda(Function0 action, Function3 function3, int i) {
        this.caseIndex = 5;
        this.secondArg = action;
        this.firstArg = function3;
        this.changedBits = i;
    }

    /**
     * Fixes case 2, keeping the LearnViewModel and MutableState for reportStory, which also
     * receives the two String arguments of invoke.
     */
    public ScreenContentLambda(LearnViewModel learnViewModel, int i, MutableState mutableState) {
        this.caseIndex = 2;
        this.firstArg = learnViewModel;
        this.changedBits = i;
        this.secondArg = mutableState;
    }

    // Re-invokes the composable selected by caseIndex with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.caseIndex) {
            // Cases 0, 1 and 3 to 18 share one shape: the model, then the callback or second
            // value, then changedBits, then the composer and the incoming int as the last two
            // arguments. Whatever the target returns is returned here.
            case 0:
                ActivityOverview activityOverview = (ActivityOverview) this.firstArg;
                Function0 action = (Function0) this.secondArg;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                int i = this.changedBits;
                return HomeScreenKt.renderActivityOverview(activityOverview, action, i, composer2, intValue);
            case 1:
                ImpactCertificate impactCertificate = (ImpactCertificate) this.firstArg;
                Function0 action2 = (Function0) this.secondArg;
                Composer composer3 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                int i2 = this.changedBits;
                return ImpactCertificateShareKt.CertificateSheetRestart(impactCertificate, action2, i2, composer3, intValue2);
            case 2:
                // Here invoke's parameters are not a composer and flags but two Strings, cast and
                // passed after the captured state. Calling this case with a Composer throws
                // ClassCastException.
                return StoryScreensKt.reportStory((LearnViewModel) this.firstArg, this.changedBits, (MutableState) this.secondArg, (String) obj, (String) obj2);
            case 3:
                ListingUiState listingUiState = (ListingUiState) this.firstArg;
                Function0 action3 = (Function0) this.secondArg;
                Composer composer4 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                int i3 = this.changedBits;
                return ListingFormComponentsKt.autoLocationStatusContent(listingUiState, action3, i3, composer4, intValue3);
            case 4:
                List list = (List) this.firstArg;
                Function0 action4 = (Function0) this.secondArg;
                Composer composer5 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                int i4 = this.changedBits;
                return MapScreenKt.DealerReviewsListRecompose(list, action4, i4, composer5, intValue4);
            case 5:
                Function0 action5 = (Function0) this.secondArg;
                Function3 function3 = (Function3) this.firstArg;
                Composer composer6 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                int i5 = this.changedBits;
                return MapScreenKt.ReviewDialogRecompose(action5, function3, i5, composer6, intValue5);
            case 6:
                List list2 = (List) this.firstArg;
                Function1 callback1 = (Function1) this.secondArg;
                Composer composer7 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                int i6 = this.changedBits;
                return SavedSearchScreensKt.matchListContent(list2, callback1, i6, composer7, intValue6);
            case 7:
                Pickup pickup = (Pickup) this.firstArg;
                Function0 action6 = (Function0) this.secondArg;
                Composer composer8 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                int i7 = this.changedBits;
                return MyPickupsScreenKt.pickupRowEntry(pickup, action6, i7, composer8, intValue7);
            case 8:
                // Both captured arguments are map coordinates, and arrivalMapContent receives them
                // in firstArg, secondArg order.
                LatLng latLng = (LatLng) this.firstArg;
                LatLng latLng2 = (LatLng) this.secondArg;
                Composer composer9 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                int i8 = this.changedBits;
                return PickupScreenKt.arrivalMapContent(latLng, latLng2, i8, composer9, intValue8);
            case 9:
                String str = (String) this.firstArg;
                List list3 = (List) this.secondArg;
                Composer composer10 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                int i9 = this.changedBits;
                return PickupScreenKt.sellerPaymentCardContent(str, list3, i9, composer10, intValue9);
            case 10:
                RecurringPickupViewModel recurringPickupViewModel = (RecurringPickupViewModel) this.firstArg;
                Function0 action7 = (Function0) this.secondArg;
                Composer composer11 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                int i10 = this.changedBits;
                return RecurringPickupsKt.recurringPickupsScreenEntry(recurringPickupViewModel, action7, i10, composer11, intValue10);
            case 11:
                PlannedPickup plannedPickup = (PlannedPickup) this.firstArg;
                Function1 callback12 = (Function1) this.secondArg;
                Composer composer12 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                int i11 = this.changedBits;
                return PlannerAnalyticsScreensKt.plannedPickupRow(plannedPickup, callback12, i11, composer12, intValue11);
            case 12:
                PickupAgenda pickupAgenda = (PickupAgenda) this.firstArg;
                Function1 callback13 = (Function1) this.secondArg;
                Composer composer13 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                int i12 = this.changedBits;
                return PlannerAnalyticsScreensKt.pickupAgendaContent(pickupAgenda, callback13, i12, composer13, intValue12);
            case 13:
                ProHub proHub = (ProHub) this.firstArg;
                Function1 callback14 = (Function1) this.secondArg;
                Composer composer14 = (Composer) obj;
                int intValue13 = (Integer) obj2;
                int i13 = this.changedBits;
                return ProHubScreenKt.rerenderHubContent(proHub, callback14, i13, composer14, intValue13);
            case 14:
                PriceWatch priceWatch = (PriceWatch) this.firstArg;
                Function0 action8 = (Function0) this.secondArg;
                Composer composer15 = (Composer) obj;
                int intValue14 = (Integer) obj2;
                int i14 = this.changedBits;
                return WatchlistNetworkScreensKt.renderWatchCard(priceWatch, action8, i14, composer15, intValue14);
            case 15:
                ReferralViewModel referralViewModel = (ReferralViewModel) this.firstArg;
                Function0 action9 = (Function0) this.secondArg;
                Composer composer16 = (Composer) obj;
                int intValue15 = (Integer) obj2;
                int i15 = this.changedBits;
                return InviteFriendsScreenKt.renderInviteFriendsScreen(referralViewModel, action9, i15, composer16, intValue15);
            case 16:
                AccountTask accountTask = (AccountTask) this.firstArg;
                Function1 callback15 = (Function1) this.secondArg;
                Composer composer17 = (Composer) obj;
                int intValue16 = (Integer) obj2;
                int i16 = this.changedBits;
                return AccountStatusScreenKt.renderTaskRow(accountTask, callback15, i16, composer17, intValue16);
            case 17:
                TradeTransaction tradeTransaction = (TradeTransaction) this.firstArg;
                Function0 action10 = (Function0) this.secondArg;
                Composer composer18 = (Composer) obj;
                int intValue17 = (Integer) obj2;
                int i17 = this.changedBits;
                return TransactionScreensKt.transactionRowContent(tradeTransaction, action10, i17, composer18, intValue17);
            case 18:
                DisputeSummary disputeSummary = (DisputeSummary) this.firstArg;
                Function0 action11 = (Function0) this.secondArg;
                Composer composer19 = (Composer) obj;
                int intValue18 = (Integer) obj2;
                int i18 = this.changedBits;
                return TransactionScreensKt.disputeLinkContent(disputeSummary, action11, i18, composer19, intValue18);
            case 19:
                ContentHost contentHost = (ContentHost) this.firstArg;
                // The incoming int is unboxed only so that a non-Integer fails at once. Its value
                // is not used, and the flags passed on come from changedBits instead.
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags are built by running changedBits through updateChangedFlags and then
                // setting the lowest bit on the result. secondArg is handed to showContent without
                // a cast.
                contentHost.showContent(this.secondArg, composer, ComposerUtils.updateChangedFlags(this.changedBits) | 1);
                return Unit.INSTANCE;
            case 20:
                Modifier modifier = (Modifier) this.firstArg;
                Function2 function22 = (Function2) this.secondArg;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the lowest bit is set on changedBits before updateChangedFlags runs, and
                // that result becomes the flags for renderWithModifier.
                ComposerUtils.renderWithModifier(modifier, function22, composer, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Reached by index 21 and every value not listed, so firstArg must hold a Modifier
                // array or the cast fails.
                Modifier[] modifierArr = (Modifier[]) this.firstArg;
                Function2 function23 = (Function2) this.secondArg;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposerUtils.renderWithModifiers(modifierArr, function23, composer, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
