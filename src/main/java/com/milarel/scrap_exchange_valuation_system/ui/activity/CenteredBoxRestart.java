/*
 * Holds the arguments of one of twelve composable functions so the same call can be re-run later
 * as a Function2 of composer and flags. invoke switches on variant, casts first and second back to
 * the types that function expects, and forwards them with the stored changed and defaults values,
 * the composer and the unboxed Integer flags. The general constructor relies on the caller to
 * match the variant to the argument types. The two specialised constructors fix variants 6 and 5
 * and put their arguments in the slots those branches read.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak;
import com.milarel.scrap_exchange_valuation_system.data.model.AnalyticsInsight;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings;
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus;
import com.milarel.scrap_exchange_valuation_system.data.model.WeekSummary;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveCameraKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessState;
import com.milarel.scrap_exchange_valuation_system.ui.capture.QualityResult;
import com.milarel.scrap_exchange_valuation_system.ui.capture.ScanHintBannerKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CaseScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferStatusChipKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.reviews.ReviewViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

import app.viewmodel.AnnouncementsViewModel3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CenteredBoxRestart implements Function2 {
    /**
     * In most branches this is the data argument. Variant 5 keeps the content Function2 here, and
     * variant 7 keeps a Function0 here.
     */
    public final Object first;
    /**
     * Cast to o2.r_2 in most branches. Variant 6 keeps a Function0 here and the default branch
     * keeps a Function2.
     */
    public final Object second;
    /**
     * Stored once and passed unchanged on every invoke, so each re-run hands the helper the same
     * value.
     */
    public final int changed;
    /**
     * Forwarded as given; this class never reads or changes it.
     */
    public final int defaults;
    // Selects which composable this restart lambda re-invokes.
    public final int variant;

    public CenteredBoxRestart(int changed, int defaults, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt.invokeStreakBadge((ActivityStreak) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 1:
                return ActivityComponentsKt.invokeMaterialEarningsRow((MaterialEarnings) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 2:
                return ActivityComponentsKt.invokeWeekCard((WeekSummary) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 3:
                return LiveCameraKt.recomposeLiveGuessOverlay((LiveGuessState) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 4:
                return ScanHintBannerKt.renderScanHintBanner((QualityResult) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 5:
                // second is passed ahead of first here because variant 5 keeps the modifier in
                // second and the content in first, matching the helper's parameter order.
                return StateViewsKt.CenteredBoxContent((o2.r_2) this.second, (Function2) this.first, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 6:
                // changed comes before the Function0 in this call, unlike the other branches, so
                // the helper's own parameter order is followed rather than field order.
                return CaseScreensKt.recomposeModeratedUserScreen((AnnouncementsViewModel3) this.first, this.changed, (Function0) this.second, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 7:
                return ListingFormComponentsKt.invokeSmartScanEntry((Function0) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 8:
                return OfferStatusChipKt.renderOfferStatusChip((OfferStatus) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 9:
                return ProHubScreenKt.insightBannerEntry((AnalyticsInsight) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            case 10:
                return ReviewViewsKt.recreateReviewList((List) this.first, (o2.r_2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
            // Variant 11 reaches this branch, and so does any value above 11 or below 0.
            default:
                return ThemeKt.rerunScrapExchangeTheme((ThemeMode) this.first, (Function2) this.second, this.changed, this.defaults, (c2.n_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Fixes variant 6, keeping the view model in first and the callback in second, where case 6
     * reads them.
     */
    public CenteredBoxRestart(int changed, int defaults, AnnouncementsViewModel3 viewModel, Function0 function0) {
        this.variant = 6;
        this.first = viewModel;
        this.changed = changed;
        this.second = function0;
        this.defaults = defaults;
    }

    /**
     * The modifier goes into second and the content into first, the reverse of the parameter
     * order, because case 5 reads them that way.
     */
    public CenteredBoxRestart(o2.r_2 modifier, Function2 content, int changed, int defaults) {
        this.variant = 5;
        this.second = modifier;
        this.first = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
