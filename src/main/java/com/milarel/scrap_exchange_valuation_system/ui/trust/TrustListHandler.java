/*
 * Applies a stored List in one of two ways. Kind 0 adds timeline items to a ListScope, and any
 * other kind passes the stored list together with the incoming List to the evidence list change
 * handler. The invoke argument must be a ListScope or a List to match kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import java.util.List;

import config.ListScope;

import functions.Callback1;

public final class TrustListHandler implements Callback1 {
    public final List items;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustListHandler(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionDetail$1$1$2$1.timelineItems(this.items, (ListScope) obj);
            default:
                return DisputeScreensKt.evidenceListChanged(this.items, (List) obj);
        }
    }
}
