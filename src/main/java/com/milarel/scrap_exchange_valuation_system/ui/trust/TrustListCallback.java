/*
 * Holds one list. For kind 0 it hands the list and a u_2 to the transaction detail row builder;
 * for any other kind it passes the list and the incoming list to DisputeScreensKt.addPickedUris.
 * It returns that call's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import java.util.List;

import ui.lambdas.u_2;

import zd.c_2;

/** Lambdas that capture a list; {@code kind} picks which handler runs. */
public final class TrustListCallback implements c_2 {
    public final int kind;
    public final List items;

    public TrustListCallback(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // zd.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionDetail$1$1$2$1.lazyRowContent(this.items, (u_2) obj);
            default:
                return DisputeScreensKt.addPickedUris(this.items, (List) obj);
        }
    }
}
