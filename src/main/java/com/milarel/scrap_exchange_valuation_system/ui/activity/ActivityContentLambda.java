/*
 * Packs many composable and callback bodies into one Function2 class: a constructor captures up to
 * three objects, a flags int and a kind, and invoke later casts them and forwards them to the
 * static function that kind selects. Every kind except 9 casts p1 to Composer, and kinds 0 to 20
 * other than 9 also forward p2 as an Integer together with the captured flags unchanged. Several
 * kinds forward captured values in a different order than their names suggest, and two
 * constructors store their arguments in different slots, so a caller must match the constructor to
 * the layout the kind expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;

import app.core.AnalysisRequest;
import app.viewmodel.AnalysisViewModel;
import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.AuctionViewModel;
import app.viewmodel.LearnViewModel;
import app.viewmodel.ListingUiState;
import app.viewmodel.ListingViewModel;
import app.viewmodel.MarketQuery;
import app.viewmodel.SavedSearchViewModel;
import app.viewmodel.SignInViewModel;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.Achievement;
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest;
import com.milarel.scrap_exchange_valuation_system.data.model.LocalMarket;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;
import com.milarel.scrap_exchange_valuation_system.ui.auth.ForgotPasswordScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupWorkflowScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.QaScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.DraftListScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.FeatureListingKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.RelatedListingsKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;

import java.time.Instant;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared body of many recomposition lambdas; {@code kind} selects the call. */
public final class ActivityContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 22 are named cases and any other value runs the default
     * branch.
     */
    public final int kind;
    /**
     * first, second and third are untyped so one class can serve every kind; each branch casts
     * them, and a mismatch surfaces as ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Forwarded as-is for kinds 0 to 20; kinds 21, 22 and the default pass it through c2.d0_2.K
     * first.
     */
    public final int changedFlags;

    /**
     * General constructor: arguments land in the fields of the same name, in order.
     */
    public ActivityContentLambda(Object first, Object second, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return AchievementsScreenKt.showAchievementsScreen((AnnouncementsViewModel2) first, (Function0) second,
                        (Function1) third, changedFlags, (Composer) p1, (Integer) p2);
            case 1:
                return ActivityComponentsKt.invokeCelebrationDialog((Achievement) first, (Function0) second,
                        (Function0) third, changedFlags, (Composer) p1, (Integer) p2);
            case 2:
                return MarketTrendsScreenKt.marketTrendsScreenLambda((AnnouncementsViewModel2) first, (Function0) second,
                        (Function0) third, changedFlags, (Composer) p1, (Integer) p2);
            case 3:
                // Kind 3 forwards third before second, so the captured MarketQuery must be stored
                // in third and the Function0 in second.
                return MarketTrendsScreenKt.marketContentLambda((LocalMarket) first, (MarketQuery) third,
                        (Function0) second, changedFlags, (Composer) p1, (Integer) p2);
            case 4:
                // Kinds 4, 13 and 20 likewise swap: third is the first callback forwarded and
                // second the later one.
                return ForgotPasswordScreenKt.updateForgotPasswordScreen((SignInViewModel) first, (Function1) third,
                        (Function0) second, changedFlags, (Composer) p1, (Integer) p2);
            case 5:
                return SignupWorkflowScreenKt.renderSignupScreen((SignInViewModel) first, (Function0) second,
                        (Function0) third, changedFlags, (Composer) p1, (Integer) p2);
            case 6:
                return SmartCaptureScreenKt.recomposeDetailRow((String) first, (String) second, (String) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 7:
                return SmartCaptureScreenKt.recomposeActionRow((String) first, (Function0) second, (Function0) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 8:
                return HistoryScreenKt.recomposeHistoryScreen((AnalysisViewModel) first, (Function0) second,
                        (Function1) third, changedFlags, (Composer) p1, (Integer) p2);
            case 9:
                // Unlike the other kinds, p1 and p2 are cast to String here and come after the
                // captured values, with the l1_2 taken from third.
                return QaScreensKt.submitReport((LearnViewModel) first, (String) second, changedFlags, (l1_2) third,
                        (String) p1, (String) p2);
            case 10:
                // Kind 10 forwards second before first; the four-argument constructor taking three
                // Function0 values stores them to match.
                return CreateListingScreenKt.recomposeListingActions((Function0) second, (Function0) first,
                        (Function0) third, changedFlags, (Composer) p1, (Integer) p2);
            case 11:
                return DraftListScreenKt.recomposeDraftList((ListingViewModel) first, (Function0) second,
                        (Function1) third, changedFlags, (Composer) p1, (Integer) p2);
            case 12:
                return FeatureListingKt.recomposeFeatureSheet((FeatureRequest) first, (Function0) second,
                        (Function0) third, changedFlags, (Composer) p1, (Integer) p2);
            case 13:
                return ListingFormComponentsKt.invokeManualLocationPicker((ListingUiState) first, (Function1) third,
                        (Function1) second, changedFlags, (Composer) p1, (Integer) p2);
            case 14:
                return MapScreenKt.LiveActivityFeedSheetEntry((List) first, (Function0) second, (Function1) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 15:
                return AuctionsKt.recomposeAuctionScreen((AuctionViewModel) first, (Function0) second,
                        (Function1) third, changedFlags, (Composer) p1, (Integer) p2);
            case 16:
                return AuctionsKt.recomposeAuctionList((List) first, (Instant) second, (Function1) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 17:
                return RelatedListingsKt.recomposeRow((String) first, (List) second, (Function1) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 18:
                return SavedSearchScreensKt.savedSearchesScreenRecompose((SavedSearchViewModel) first,
                        (Function0) second, (Function1) third, changedFlags, (Composer) p1, (Integer) p2);
            case 19:
                return RecurringPickupsKt.recurringListRecompose((List) first, (Integer) second, (Function2) third,
                        changedFlags, (Composer) p1, (Integer) p2);
            case 20:
                return TransactionScreensKt.recomposeTransactionCard((TradeTransaction) first, (Function1) third,
                        (Function1) second, changedFlags, (Composer) p1, (Integer) p2);
            case 21:
                {
                    // Unlike kind 22 and the default, 1 is ORed in after K rather than into
                    // changedFlags before it, so the two paths are not simple copies of each
                    // other.
                    int flags = c2.d0_2.K(changedFlags) | 1;
                    ((k2.d_2) first).e(second, third, (Composer) p1, flags);
                    return Unit.INSTANCE;
                }
            case 22:
                // Kind 22 calls AnalysisRequest.bind and then returns Unit itself rather than
                // anything from bind.
                AnalysisRequest.bind((androidx.lifecycle.x_2) first, (k6.e_2) second, (Function1) third,
                        (Composer) p1, c2.d0_2.K(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                {
                    int flags = c2.d0_2.K(changedFlags | 1);
                    ((l2.d_2) first).a(second, (k2.d_2) third, (Composer) p1, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The second argument goes to third and the third argument to second. Because the third
     * parameter is typed Function, a call whose third argument is statically a Function binds here
     * rather than to the general constructor, which changes where the two values end up.
     */
    public ActivityContentLambda(Object first, Object third, Function second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 9; the l1_2 comes last in the parameter list but is stored in third, matching
     * what case 9 casts.
     */
    public ActivityContentLambda(LearnViewModel viewModel, String second, int changedFlags, l1_2 third) {
        this.kind = 9;
        this.first = viewModel;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
    }

    /**
     * Fixes kind 10; the first parameter is stored in second and the second in first, matching the
     * order case 10 forwards them.
     */
    public ActivityContentLambda(Function0 second, Function0 first, Function0 third, int changedFlags) {
        this.kind = 10;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }
}
