/*
 * Routes an Integer to one of two view-model calls, chosen by the kind given after the view model
 * in the constructor: 0 applies an update, any other value a reset.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.viewmodel.FavoritesViewModel;

import zd.Function1;

public final class FavoritesCountLambda implements Function1 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final FavoritesViewModel viewModel;

    public FavoritesCountLambda(FavoritesViewModel vm, int n) {
        this.kind = n;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                int n = ((Integer)object).intValue();
                return FavoritesScreenKt$FavoritesScreen$5$1$3.applyCountUpdate(viewModel, n);
            }
        }
        // The argument is unboxed, so a null would throw NullPointerException.
        int n = ((Integer)object).intValue();
        return FavoritesScreenKt$FavoritesScreen$5$1$3.applyCountReset(viewModel, n);
    }
}
