/*
 * Builds list or row content from three captured values once a ModifierFactory arrives as the
 * argument. invoke() casts the argument first for every selector, then casts the captured values
 * to suit the target. Selector 0 feeds a FavoritesCountLambda and two ActivityState values to
 * buildPhotoRow. Selector 1 feeds a String, List and Function1 to buildPickupList. Any other value
 * feeds a List, Integer and Function2 to populateRecurringList.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import favorites.FavoritesCountLambda;
import functions.Function1;
import functions.Function2;
import ui.lambdas.ModifierFactory;

import java.util.List;

public final class PickupFunction1Dispatcher implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public PickupFunction1Dispatcher(Object primary, Object secondary, Object tertiary, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Cast before the switch, so a receiver that is not a ModifierFactory throws
        // ClassCastException whatever the selector.
        ModifierFactory mainAxisSpacing = (ModifierFactory) receiver;
        switch (selector) {
            case 0:
                return PickupScreenKt$VerificationForm$1$2.buildPhotoRow((FavoritesCountLambda) primary, (ActivityState) secondary, (ActivityState) tertiary, mainAxisSpacing);
            case 1:
                return MyPickupsScreenKt.buildPickupList((String) primary, (List) secondary, (Function1) tertiary, mainAxisSpacing);
            default:
                return RecurringPickupsKt.populateRecurringList((List) primary, (Integer) secondary, (Function2) tertiary, mainAxisSpacing);
        }
    }
}
