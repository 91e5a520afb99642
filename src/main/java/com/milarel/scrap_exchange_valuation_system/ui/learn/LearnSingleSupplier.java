/*
 * Holds one Object and casts it for the target picked by variant: a FavoritesCountLambda for
 * addDefaultEntry in case 0, or a QuestionListState for createSearchQueryState otherwise. A source
 * of the wrong kind fails only when invoked, with ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.viewmodel.QuestionListState;

import functions.Function0;

import snapshots.FavoritesCountLambda;

// No-argument callback holding one captured value; the body run is chosen by variant.
public final class LearnSingleSupplier implements Function0 {
    public final int variant;
    public final Object source;

    public LearnSingleSupplier(int variant, Object source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3.addDefaultEntry((FavoritesCountLambda)this.source);
            default:
                return QaScreensKt.createSearchQueryState((QuestionListState)this.source);
        }
    }
}
