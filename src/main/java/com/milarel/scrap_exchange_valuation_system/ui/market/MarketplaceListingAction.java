/*
 * One-argument callback whose selector chooses between two targets. Selector 0 forwards an
 * ApiListing argument plus two captured MutableState values. Any other value forwards a captured
 * List and Function1 with a LazyListScope argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import java.util.List;

import functions.Function1;

import lazy.LazyListScope;

import runtime.MutableState;

public final class MarketplaceListingAction implements Function1 {
    public final int i;
    public final Object p1;
    public final Object p2;

    /**
     * Unlike the three-slot variant, the selector is the first parameter here.
     */
    public MarketplaceListingAction(int i, Object obj, Object obj2) {
        this.i = i;
        this.p1 = obj;
        this.p2 = obj2;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            case 0:
                return MarketplaceScreenKt$MarketplaceScreen$3$1.onOfferClick$lambda$27((ApiListing) p0, (MutableState) this.p1, (MutableState) this.p2);
            default:
                return SavedSearchScreensKt.addItem$lambda$48$lambda$46((List) this.p1, (Function1) this.p2, (LazyListScope) p0);
        }
    }
}
