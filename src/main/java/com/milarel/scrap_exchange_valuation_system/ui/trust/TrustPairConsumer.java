/*
 * Computes a list key from an index and an item: kind 0 keys a PaymentMethod and any other kind
 * keys a TradeTransaction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import functions.Function2;

public final class TrustPairConsumer implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustPairConsumer(int i) {
        this.kind = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The first argument is unboxed before the branch, so both kinds need a non-null Integer;
        // the item is only cast inside its own branch.
        int i2 = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3.paymentMethodKey(i2, (PaymentMethod) obj2);
            default:
                return TransactionScreensKt$TransactionsScreen$3.transactionKey(i2, (TradeTransaction) obj2);
        }
    }
}
