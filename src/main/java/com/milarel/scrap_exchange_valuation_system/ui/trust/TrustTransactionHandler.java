/*
 * Fills a ListScope with either a transaction list or one transaction's detail items, using the
 * stored subject, callback and extra. Kind 0 expects a TransactionListState as subject and a
 * TrustViewModel as extra. Any other kind expects a TradeTransaction as subject and a second
 * Callback1 as extra.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import config.ListScope;

import app.viewmodel.TransactionListState;
import app.viewmodel.TrustViewModel;

import functions.Callback1;

public final class TrustTransactionHandler implements Callback1 {
    public final Object subject;
    public final Callback1 callback;
    public final Object extra;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Kind is the last argument; subject and extra must match its branch or the casts in invoke
     * throw.
     */
    public TrustTransactionHandler(Object obj, Callback1 callback1, Object obj2, int i) {
        this.kind = i;
        this.subject = obj;
        this.callback = callback1;
        this.extra = obj2;
    }

    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionsScreen$3.transactionListItems((TransactionListState) this.subject, this.callback, (TrustViewModel) this.extra, (ListScope) obj);
            default:
                return TransactionScreensKt.transactionDetailItems((TradeTransaction) this.subject, this.callback, (Callback1) this.extra, (ListScope) obj);
        }
    }
}
