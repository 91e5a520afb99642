/*
 * Adapts a two-argument invoke(composer, changed) call into one of two ActivityHubScreenKt
 * renderers, passing the captured analysis, action and index ahead of the composer and the unboxed
 * changed value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis;

import app.callbacks2.n_2;

public final class EarningsPreviewRenderer implements zd.e_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final EarningsAnalysis analysis;
    public final zd.a_2 action;
    public final int index;

    public EarningsPreviewRenderer(EarningsAnalysis analysis, zd.a_2 action, int index, int kind) {
        this.kind = kind;
        this.analysis = analysis;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final int currentKind = this.kind;
        final n_2 composer = (n_2) composerArg;
        // Unboxing throws NullPointerException if changedArg is null, and the cast throws
        // ClassCastException if it is not an Integer.
        final int changed = (Integer) changedArg;
        switch (currentKind) {
            case 0:
                return ActivityHubScreenKt.EarningsSummary(analysis, action, index, composer, changed);
            // Every kind except 0 renders the preview; both branches take identical arguments.
            default:
                return ActivityHubScreenKt.EarningsPreview(analysis, action, index, composer, changed);
        }
    }

}
