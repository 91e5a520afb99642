package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import app.viewmodel.TrustViewModel;
import app.viewmodel.TransactionListState;

import ui.lambdas.u_2;

import zd.c_2;

/** Lazy list content lambdas of the transaction screens; {@code kind} picks which list is built. */
public final class TrustSelectionCallback implements c_2 {
    public final int kind;
    public final Object primary;
    public final c_2 callback;
    public final Object secondary;

    /**
     * The type of secondary depends on kind: a TrustViewModel for kind 0, another c_2 otherwise.
     * primary is the list state or the transaction. Nothing is checked until invoke.
     */
    public TrustSelectionCallback(Object obj, c_2 function1, Object obj2, int i) {
        this.kind = i;
        this.primary = obj;
        this.callback = function1;
        this.secondary = obj2;
    }

    @Override // zd.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionsScreen$3.addTransactionItems((TransactionListState) this.primary, this.callback, (TrustViewModel) this.secondary, (u_2) obj);
            default:
                return TransactionScreensKt.transactionDetailItems((TradeTransaction) this.primary, this.callback, (c_2) this.secondary, (u_2) obj);
        }
    }
}
