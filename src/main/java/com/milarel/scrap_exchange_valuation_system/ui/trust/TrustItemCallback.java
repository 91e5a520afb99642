/*
 * Receives an Integer index and an item, and returns the key computed by the payment method or
 * transaction key function selected by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import zd.e_2;

/** Indexed key lambdas for the trust lists; {@code kind} picks which item type is keyed. */
public final class TrustItemCallback implements e_2 {
    public final int kind;

    public TrustItemCallback(int i) {
        this.kind = i;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The index is unboxed before the switch, so a null first argument throws
        // NullPointerException for every kind. The second argument is cast only inside the chosen
        // branch.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3.paymentMethodKey(intValue, (PaymentMethod) obj2);
            default:
                return TransactionScreensKt$TransactionsScreen$3.transactionKey(intValue, (TradeTransaction) obj2);
        }
    }
}
