/*
 * Defers one of two calls on a stored int as a Function0: kind 0 calls resetSelectedTab, any other
 * kind calls createTabSelectionState.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreenKt;

import zd.Function0;

public final class FavoritesOrOffersThunk implements Function0 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final int value;

    /**
     * Takes the value first and the kind second: for example, new FavoritesOrOffersThunk(2, 0)
     * calls resetSelectedTab(2).
     */
    public FavoritesOrOffersThunk(int n, int n2) {
        this.kind = n2;
        this.value = n;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return FavoritesScreenKt.resetSelectedTab(value);
            }
        }
        return MyOffersScreenKt.createTabSelectionState(value);
    }
}
