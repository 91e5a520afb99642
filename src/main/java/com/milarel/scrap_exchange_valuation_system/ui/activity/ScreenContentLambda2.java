/*
 * Captures the arguments of one of seven screen or sheet renderers and replays them when invoked
 * with a composer and a changed value; variant selects the renderer. Four constructors fill the
 * same five Object slots in different orders. Invoke casts each slot back to the type its renderer
 * expects, so the slot a value lands in matters more than the slot's name. Variants 0 to 5
 * delegate to named entry functions that take the stored flags and the incoming changed value. The
 * default case calls g2.d_2.a itself and returns yc.q_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.lifecycle.c1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.components.MaterialVisualsKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import app.viewmodel.EmailFlow;
import app.viewmodel.OfferViewModel;
import app.viewmodel.TrustViewModel;
import app.viewmodel.LearnViewModel;
import viewmodel.ActivityViewModel;

public final class ScreenContentLambda2 implements ld.e_2 {
    // Selects which screen's content this instance forwards to.
    public final int variant;
    /**
     * Holds an ActivityViewModel for variant 0, an ApiService for 1, a LearnViewModel for 2, an
     * ApiListing for 3, an EmailFlow for 4 and a TrustViewModel for 5. For the default case it
     * holds the g2.d_2 whose a method is called.
     */
    public final Object target;
    public final Object primaryAction;
    public final Object selectionHandler;
    /**
     * Despite the name, variants 1 and 4 store a String here. tertiaryAction is also not always an
     * action: it holds a String for variant 1, an OfferViewModel for 3 and an ld.e_2 for 4.
     */
    public final Object secondaryAction;
    public final Object tertiaryAction;
    /**
     * Passed unchanged to each named renderer; only the default case transforms it before use.
     */
    public final int changedFlags;

    /**
     * Matches the slot layout read by variants 0 and 2: a target plus three ld.a_2 slots and one
     * ld.c_2 slot.
     */
    public ScreenContentLambda2(c1_2 viewModel, ld.a_2 primaryAction, ld.c_2 selectionHandler, ld.a_2 secondaryAction, ld.a_2 tertiaryAction, int changedFlags, int variant) {
        this.variant = variant;
        this.target = viewModel;
        this.primaryAction = primaryAction;
        this.selectionHandler = selectionHandler;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Always variant 3. The OfferViewModel is stored in tertiaryAction, which is where case 3
     * reads it back.
     */
    public ScreenContentLambda2(ApiListing apiListing, OfferViewModel offerViewModel, ld.a_2 primaryAction, ld.c_2 selectionHandler, ld.a_2 secondaryAction, int changedFlags) {
        this.variant = 3;
        this.target = apiListing;
        this.tertiaryAction = offerViewModel;
        this.primaryAction = primaryAction;
        this.selectionHandler = selectionHandler;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    /**
     * General form that takes every slot as Object, with selectionHandler last. The caller must
     * match the casts of the chosen case; for example, variant 5 reads selectionHandler as an
     * ld.a_2, not an ld.c_2.
     */
    public ScreenContentLambda2(Object target, Object primaryAction, Object secondaryAction, Object tertiaryAction, Object selectionHandler, int changedFlags, int variant) {
        this.variant = variant;
        this.target = target;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.selectionHandler = selectionHandler;
        this.changedFlags = changedFlags;
    }

    /**
     * Matches variants 1 and 4, which read secondaryAction as a String and pass primaryAction as
     * the last action argument.
     */
    public ScreenContentLambda2(Object target, String secondaryAction, Object tertiaryAction, ld.c_2 selectionHandler, ld.a_2 primaryAction, int changedFlags, int variant) {
        this.variant = variant;
        this.target = target;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.selectionHandler = selectionHandler;
        this.primaryAction = primaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return TimelineScreenKt.timelineScreenEntry((ActivityViewModel) this.target, (ld.a_2) this.primaryAction, (ld.c_2) this.selectionHandler, (ld.a_2) this.secondaryAction, (ld.a_2) this.tertiaryAction, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            case 1:
                return MaterialVisualsKt.callConditionGuideSheet((ApiService) this.target, (String) this.secondaryAction, (String) this.tertiaryAction, (ld.c_2) this.selectionHandler, (ld.a_2) this.primaryAction, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            case 2:
                return EventScreensKt.restartEventsScreen((LearnViewModel) this.target, (ld.a_2) this.primaryAction, (ld.c_2) this.selectionHandler, (ld.a_2) this.secondaryAction, (ld.a_2) this.tertiaryAction, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            case 3:
                return MarketplaceScreenKt.recomposeMakeOfferDialog((ApiListing) this.target, (OfferViewModel) this.tertiaryAction, (ld.a_2) this.primaryAction, (ld.c_2) this.selectionHandler, (ld.a_2) this.secondaryAction, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            case 4:
                return AccountStatusScreenKt.renderEmailCodeSheet((EmailFlow) this.target, (String) this.secondaryAction, (ld.e_2) this.tertiaryAction, (ld.c_2) this.selectionHandler, (ld.a_2) this.primaryAction, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            case 5:
                return TrustCenterScreenKt.showTrustCenterScreen((TrustViewModel) this.target, (ld.a_2) this.primaryAction, (ld.a_2) this.secondaryAction, (ld.a_2) this.tertiaryAction, (ld.a_2) this.selectionHandler, this.changedFlags, (y1.m_2) composer, (Integer) changed);
            default:
                // The stored flags go through x_2.I first, and bit 1 is set on the result; if
                // x_2.I returned 6, a would receive 7. The incoming changed value is ignored in
                // this case.
                int updatedFlags = y1.x_2.I(this.changedFlags) | 1;
                ((g2.d_2) this.target).a(this.primaryAction, this.secondaryAction, this.tertiaryAction, this.selectionHandler, (y1.m_2) composer, updatedFlags);
                return yc.q_2.a;
        }
    }
}
