/*
 * Creates one initial state value when invoked, using a single captured argument whose type
 * depends on the case: a Double, a state holder, a String or a yc.i_2 value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import y1.n2_2;

// Shared no-argument function holding one value; caseIndex selects which body runs.
public final class MarketQueryLambda implements ld.a_2 {
    public final int caseIndex;
    public final Object argument;

    public MarketQueryLambda(int i, Object object) {
        this.caseIndex = i;
        this.argument = object;
    }

    @Override
    public final Object invoke() {
        // The default covers 3 and any other number; a null captured argument passes the cast and
        // is handed on as null rather than rejected here.
        switch (this.caseIndex) {
            case 0:
                return MarketplaceScreenKt.createPriceFieldState((Double) this.argument);
            case 1:
                return MarketplaceScreenKt.createSearchQueryState((n2_2) this.argument);
            case 2:
                return SavedSearchScreensKt.rememberSearchText((String) this.argument);
            default:
                return SavedSearchScreensKt.rememberHasValue((yc.i_2)this.argument);
        }
    }
}
