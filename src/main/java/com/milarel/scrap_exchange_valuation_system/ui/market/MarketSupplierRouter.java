/*
 * Supplies a value built from one captured input. That input is a j3_2 for the search state, a
 * Double for the price text, a String for the string state, or an md.i_2 for the nullable flag
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.j3_2;

// Runs the body chosen by selector with the captured value.
public final class MarketSupplierRouter implements zd.a_2 {
    public final int selector;
    public final Object first;

    public MarketSupplierRouter(int selector, Object first) {
        this.selector = selector;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        // first is a plain Object, so each branch's cast is the only type check, and the Double in
        // case 1 stays boxed and may be null.
        switch (selector) {
            case 0:
                return MarketplaceScreenKt.rememberSearchState((j3_2) first);
            case 1:
                return MarketplaceScreenKt.priceTextState((Double) first);
            case 2:
                return SavedSearchScreensKt.rememberStringState((String) first);
            default:
                return SavedSearchScreensKt.createNullableFlagState((md.i_2) first);
        }
    }
}
