/*
 * Stores up to four arguments plus changed so one of eighteen composables can be re-run as a
 * Function2 of composer and flags. Callers hold their arguments in different orders, so several
 * constructors exist, and each writes them into first to fourth so the branch for its variant
 * finds them in the slots it casts. invoke switches on variant, casts the slots back, unboxes
 * flags and returns the helper's result. The default branch instead discards its helper's result
 * and returns Unit itself.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.net.Uri;

import app.core.LifecycleEffectsKt;
import app.viewmodel.AccountViewModel;
import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.BulkRow;
import app.viewmodel.LearnViewModel;
import app.viewmodel.TrustViewModel;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.FollowedDealer;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.components.MaterialVisualsKt;
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoritesScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.StaffGateKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.QaScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class QuestionsScreenRestart implements Function2 {
    /**
     * Slot roles change with the variant. first holds the main model or value, second is a
     * Function0 in most branches, and third and fourth hold whatever is left, in the layout the
     * chosen constructor wrote.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed unchanged to every branch except the default one, which ORs in 1 first.
     */
    public final int changed;
    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    /**
     * General form that fills the slots in parameter order, so the caller must order the arguments
     * the way the target branch reads them.
     */
    public QuestionsScreenRestart(int changed, int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes variant 3, putting the string in third, the Function1 in fourth and the Function0 in
     * second, which are the slots case 3 reads.
     */
    public QuestionsScreenRestart(ApiService apiService, String str, Function1 function1, Function0 function0, int changed) {
        this.variant = 3;
        this.first = apiService;
        this.third = str;
        this.fourth = function1;
        this.second = function0;
        this.changed = changed;
    }

    /**
     * Puts the Function0 in second, the other value in third and the Function in fourth. Branches
     * that read third as data, such as the List in case 10 or the String in case 6, rely on this
     * layout.
     */
    public QuestionsScreenRestart(Object value, Object otherValue, Function0 function0, Function function, int changed, int variant) {
        this.variant = variant;
        this.first = value;
        this.third = otherValue;
        this.second = function0;
        this.fourth = function;
        this.changed = changed;
    }

    /**
     * The Function comes second in the parameter list but still lands in fourth, with the extra
     * Function0 in third.
     */
    public QuestionsScreenRestart(Object value, Function function, Function0 function0, Function0 otherFunction0, int changed, int variant) {
        this.variant = variant;
        this.first = value;
        this.fourth = function;
        this.second = function0;
        this.third = otherFunction0;
        this.changed = changed;
    }

    /**
     * Stores the same layout as the constructor above and differs only in parameter order. Callers
     * holding the arguments in either order can therefore reach the same branches.
     */
    public QuestionsScreenRestart(Object value, Function0 function0, Function function, Function0 otherFunction0, int changed, int variant) {
        this.variant = variant;
        this.first = value;
        this.second = function0;
        this.fourth = function;
        this.third = otherFunction0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                return EarningsAnalysisScreenKt.showEarningsAnalysisScreen((AnnouncementsViewModel2) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 1:
                // fourth is read before third here so that the Function2 reaches the export sheet
                // in its expected parameter position.
                return StatementExportKt.restartExportSheet((List) this.first, (Function0) this.second, (Function2) this.fourth, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 2:
                return TimelineScreenKt.journeyPhotoScreenRestart((TimelineItem) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 3:
                return MaterialVisualsKt.invokeMaterialPickerSheet((ApiService) this.first, (String) this.third, (Function1) this.fourth, (Function0) this.second, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 4:
                return FavoritesScreenKt.renderFavoriteDealer((FollowedDealer) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 5:
                // Every slot holds a plain value here rather than a function. fourth is passed as
                // a Double object and not unboxed, so a null gets through the cast.
                return GuardianHomeScreensKt.invokeMetricRow((String) this.first, (String) this.second, (String) this.third, (Double) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 6:
                return StaffGateKt.recomposeStaffGate((ApiService) this.first, (String) this.third, (Function0) this.second, (Function2) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 7:
                return QaScreensKt.recomposeQuestionsScreen((LearnViewModel) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 8:
                return CreateListingScreenKt.renderPhotoThumbnail((Uri) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 9:
                return CreateListingScreenKt.renderPhotoGalleryRow((List) this.first, (Function0) this.second, (Function1) this.third, (Function2) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 10:
                // third is read as a List and fourth is cast to zd.f_2, so the caller must have
                // stored values of those types under variant 10.
                return OfferHubScreenKt.counterOfferDialogContent((ApiOffer) this.first, (List) this.third, (Function0) this.second, (zd.f_2) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 11:
                return ListingToolsScreensKt.renderBulkRowCard((BulkRow) this.first, (Function1) this.fourth, (Function0) this.second, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 12:
                return WatchlistNetworkScreensKt.renderTargetFields((String) this.first, (Function1) this.second, (String) this.third, (Function1) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 13:
                return WatchlistNetworkScreensKt.renderEditAlertDialog((PriceWatch) this.first, (Function2) this.fourth, (Function0) this.second, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 14:
                return AccountStatusScreenKt.accountStatusScreenComposable((AccountViewModel) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 15:
                return TransactionScreensKt.renderTransactionScreen((TrustViewModel) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            case 16:
                return TrustCenterScreenKt.recomposeTrustCenterContent((TrustSummary) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, (c2.n_2) composer, ((Integer) flags).intValue());
            default:
                // Reached by any variant above 16 or below 0. first must be a Boolean or this cast
                // throws.
                Boolean enabled = (Boolean) this.first;
                // Unlike the other branches, flags is ignored: changed is ORed with 1 and passed
                // through c2.d0_2.K, and second is handed over uncast as Object.
                LifecycleEffectsKt.lifecycleEffect(enabled, this.second, (androidx.lifecycle.x_2) this.third, (Function1) this.fourth, (c2.n_2) composer, c2.d0_2.K(this.changed | 1));
                // Returns Unit itself so that invoke still yields a value, as the other branches
                // do.
                return Unit.INSTANCE;
        }
    }
}
