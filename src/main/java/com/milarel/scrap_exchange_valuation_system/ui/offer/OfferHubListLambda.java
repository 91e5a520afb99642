/*
 * Bundles two one-argument callbacks behind zd.c_2. Which constructor built the object decides the
 * body: invoke casts its argument to u_2 and forwards it, with the captured list, int and
 * callback, to populateCompareList or populateChatList in OfferHubScreenKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import ui.lambdas.u_2;

import java.util.List;

public final class OfferHubListLambda implements zd.c_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    /**
     * Holds a zd.c_2 for kind 0 and a List for kind 1, so its runtime type depends on the
     * constructor used.
     */
    public final Object callback;
    public final List list;
    public final int index;

    /**
     * Fixes kind 0 and stores the int in index.
     */
    public OfferHubListLambda(List list, int reviewCount, zd.c_2 onRebecomeSeller) {
        this.kind = 0;
        this.list = list;
        this.index = reviewCount;
        this.callback = onRebecomeSeller;
    }

    @Override
    public Object invoke(Object scope) {
        switch (this.kind) {
            case 0: {
                return OfferHubScreenKt.populateCompareList(this.list, this.index, (zd.c_2) this.callback, (u_2) scope);
            }
            default: {
                return OfferHubScreenKt.populateChatList(this.list, (List) this.callback, this.index, (u_2) scope);
            }
        }
    }

    public OfferHubListLambda(List list, List callback, int eventsSize) {
        this.kind = 1;
        this.list = list;
        this.callback = callback;
        this.index = eventsSize;
    }
}
