/*
 * Routes a single two-argument render callback to one of nine callees. A subject, a context and
 * two int bit sets are captured at construction. invoke casts subject and context to the types the
 * selected callee needs, then calls it with those values, the bits, the ComposeContext and the
 * unboxed changed int. Selectors 0 to 7 each name a callee, and every other value reaches the
 * theme wrapper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityStreak;
import com.milarel.scrap_exchange_valuation_system.data.model.AnalyticsInsight;
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialEarnings;
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus;
import com.milarel.scrap_exchange_valuation_system.data.model.WeekSummary;
import com.milarel.scrap_exchange_valuation_system.ui.capture.QualityResult;
import com.milarel.scrap_exchange_valuation_system.ui.capture.ScanHintBannerKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.StateViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CaseScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferStatusChipKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt;
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode;

import app.viewmodel.GuardianViewModel;
import callbacks.Action;
import callbacks.Callback2;
import runtime.ComposeContext;
import state.QualityState;

public final class StatusRenderLambda implements Callback2 {
    // Picks which composable this instance re-invokes.
    public final int selector;
    /**
     * Varies by selector: a data model such as ActivityStreak or OfferStatus in most branches, a
     * Callback2 for 4, a GuardianViewModel for 5 and a ThemeMode in the default branch.
     */
    public final Object subject;
    /**
     * A QualityState for every selector except 5, where it is an Action, and the default branch,
     * where it is a Callback2.
     */
    public final Object context;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Puts the bits and selector ahead of the two objects; the selector given must match the
     * stored types, or invoke throws ClassCastException.
     */
    public StatusRenderLambda(int changedBits, int defaultBits, int selector, Object subject, Object context) {
        this.selector = selector;
        this.subject = subject;
        this.context = context;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Returns whatever the chosen callee returns.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (selector) {
            case 0: {
                ActivityStreak streak = (ActivityStreak) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                // Unboxing throws NullPointerException if changedObj is null; every branch does
                // the same.
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderStreakBadge(streak, qualityState, changedBits, defaultBits, composer, changed);
            }
            case 1: {
                MaterialEarnings earnings = (MaterialEarnings) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderMaterialEarningsRow(earnings, qualityState, changedBits, defaultBits, composer, changed);
            }
            case 2: {
                WeekSummary summary = (WeekSummary) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderWeekCard(summary, qualityState, changedBits, defaultBits, composer, changed);
            }
            case 3: {
                QualityResult result = (QualityResult) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ScanHintBannerKt.scanHintBannerEndScope(result, qualityState, changedBits, defaultBits, composer, changed);
            }
            case 4: {
                // Reads context before subject because centeredBoxContent takes the QualityState
                // first and the content callback second.
                QualityState qualityState = (QualityState) context;
                Callback2 function = (Callback2) subject;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return StateViewsKt.centeredBoxContent(qualityState, function, changedBits, defaultBits, composer, changed);
            }
            case 5: {
                // changedBits goes between the view model and the action here, unlike the other
                // branches, which pass both bits after the two objects.
                GuardianViewModel guardianViewModel = (GuardianViewModel) subject;
                Action action = (Action) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return CaseScreensKt.showModeratedUserScreen(guardianViewModel, changedBits, action, defaultBits, composer, changed);
            }
            case 6: {
                OfferStatus status = (OfferStatus) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return OfferStatusChipKt.invokeOfferStatusChip(status, qualityState, changedBits, defaultBits, composer, changed);
            }
            case 7: {
                AnalyticsInsight insight = (AnalyticsInsight) subject;
                QualityState qualityState = (QualityState) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ProHubScreenKt.rerenderInsightBanner(insight, qualityState, changedBits, defaultBits, composer, changed);
            }
            // Selector 8, or any value outside 0 to 7, selects the theme; subject must then be a
            // ThemeMode and context a Callback2.
            default: {
                ThemeMode mode = (ThemeMode) subject;
                Callback2 function = (Callback2) context;
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return ThemeKt.applyScrapExchangeTheme(mode, function, changedBits, defaultBits, composer, changed);
            }
        }
    }

    /**
     * Fixes selector 5; the parameters follow the general constructor's order with the selector
     * left out.
     */
    public StatusRenderLambda(int changedBits, int defaultBits, GuardianViewModel subject, Action context) {
        this.selector = 5;
        this.subject = subject;
        this.changedBits = changedBits;
        this.context = context;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes selector 4 and takes context before subject, the same order in which
     * centeredBoxContent receives them.
     */
    public StatusRenderLambda(QualityState context, Callback2 subject, int changedBits, int defaultBits) {
        this.selector = 4;
        this.context = context;
        this.subject = subject;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
