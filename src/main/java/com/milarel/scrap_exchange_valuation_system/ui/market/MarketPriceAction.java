/*
 * Binds a double amount to either an l1_2 or a BuyerPayment, and later passes the pair to the
 * matching handler. One handler is in AuctionsKt and the other in PickupProofKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.BuyerPayment;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupProofKt;

// Runs the body chosen by selector with the captured amount; each constructor fixes the selector.
public final class MarketPriceAction implements zd.a_2 {
    public final int selector;
    public final double amount;
    public final Object first;

    /**
     * This is selector 0; amount is stored as a primitive, so it can never be null.
     */
    public MarketPriceAction(double amount, l1_2 update) {
        this.selector = 0;
        this.amount = amount;
        this.first = update;
    }

    /**
     * This is selector 1; its parameters come as payment then amount, the reverse of the first
     * constructor.
     */
    public MarketPriceAction(BuyerPayment payment, double amount) {
        this.selector = 1;
        this.first = payment;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set selector, so first always holds the type its branch casts
        // to.
        switch (selector) {
            case 0:
                {
                    l1_2 update = (l1_2) first;
                    return AuctionsKt.applyAmount(amount, update);
                }
            default:
                return PickupProofKt.amountState((BuyerPayment) first, amount);
        }
    }
}
