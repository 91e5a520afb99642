/*
 * Holds no captured state, only a selector, and uses it to pick one of ten static one-argument
 * functions. These cover ScaleParser candidate keys, item keys for Pickup and RecurringPickup,
 * three Double formatters, verification errors, tab changes and a word fix-up.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import functions.Function1;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringPickup;

import java.util.List;

public final class PickupFunction1Mapper implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    /**
     * invoke() depends only on the selector and its argument, so instances with the same selector
     * behave the same.
     */
    public PickupFunction1Mapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                return ScaleParser.hasUnitKey((ScaleParser.Candidate) receiver);
            case 1:
                return ScaleParser.heightKey((ScaleParser.Candidate) receiver);
            case 2:
                return MyPickupsScreenKt.pickupKey((Pickup) receiver);
            // Cases 3 to 5 take the same Double argument but reach different formatters. Casting
            // null succeeds, so a null receiver is passed straight through.
            case 3:
                return PickupScreenKt.formatTermValue((Double) receiver);
            case 4:
                return PickupScreenKt.formatTermAmount((Double) receiver);
            case 5:
                return PickupScreenKt.formatTermTotal((Double) receiver);
            case 6:
                return PickupScreenKt.verificationFormErrors((List) receiver);
            case 7:
                return PickupScreenKt.onTabChanged((Integer) receiver);
            case 8:
                return RecurringPickupsKt.recurringPickupKey((RecurringPickup) receiver);
            // Selector 9 and any unlisted value fall through to fixLookAlikesWord.
            default:
                return ScaleParser.fixLookAlikesWord((String) receiver);
        }
    }
}
