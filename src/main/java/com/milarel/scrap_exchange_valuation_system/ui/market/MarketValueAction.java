/*
 * Combines one argument with a captured value for three handlers: selecting an auction tab,
 * changing the save-search radius, or running an auction effect with a view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.j1_2;
import app.callbacks2.k1_2;
import app.callbacks2.q0_2;

import app.viewmodel.AuctionViewModel;

// Passes the argument with the captured value to the body chosen by selector.
public final class MarketValueAction implements zd.c_2 {
    public final int selector;
    public final Object first;

    public MarketValueAction(int selector, Object first) {
        this.selector = selector;
        this.first = first;
    }

    @Override
    public final Object invoke(Object o) {
        // Cases 0 and 1 cast without unboxing, so the Integer and Float arguments reach their
        // handlers still boxed. Case 0 also places the argument before the captured state.
        switch (selector) {
            case 0:
                {
                    k1_2 intState = (k1_2) first;
                    return AuctionsKt$AuctionsScreen$3.selectTab((Integer) o, intState);
                }
            case 1:
                return SavedSearchScreensKt$SaveSearchSheet$1.onRadiusChange((j1_2) first, (Float) o);
            default:
                return AuctionsKt.auctionEffect((AuctionViewModel) first, (q0_2) o);
        }
    }
}
