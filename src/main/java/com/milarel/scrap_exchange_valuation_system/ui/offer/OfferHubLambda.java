/*
 * Packages one of two OfferHubScreenKt calls behind a single-argument invoke that adds the stored
 * list and index and casts the argument to u_2. The constructor used sets caseId, and caseId
 * decides which call runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.config.u_2;

import java.util.List;

public final class OfferHubLambda implements ld.c_2 {
    /**
     * Holds an ld.c_2 callback when caseId is 0 and a second List when it is 1, and invoke casts
     * it to match.
     */
    public final Object action;
    public final int index;
    public final List list;
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public OfferHubLambda(List list, int index, ld.c_2 callback) {
        this.caseId = 0;
        this.list = list;
        this.index = index;
        this.action = callback;
    }

    public OfferHubLambda(List list, List otherList, int index) {
        this.caseId = 1;
        this.list = list;
        this.action = otherList;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope) {
        switch(this.caseId) {
            case 0:
                ld.c_2 callback = (ld.c_2)this.action;
                return OfferHubScreenKt.populateCompareList(this.list, this.index, callback, (u_2)scope);
            default:
                return OfferHubScreenKt.buildChatList(this.list, (List)this.action, this.index, (u_2)scope);
        }
    }
}
