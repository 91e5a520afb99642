/*
 * Carries only a selector and forwards its two arguments to one of two PickupScreenKt functions.
 * Selector 0 treats them as a String and a Function0 for ignoreDialogDismiss, and any other value
 * treats them as a FavoritesOrOffersThunk and a FavoritesCountLambda for buildVerificationItems.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import favorites.FavoritesCountLambda;
import functions.Function0;
import functions.Function2;
import offers.FavoritesOrOffersThunk;

public final class PickupFunction2Dispatcher implements Function2 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public PickupFunction2Dispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object target, Object modifier) {
        switch (selector) {
            case 0:
                return PickupScreenKt.ignoreDialogDismiss((String) target, (Function0) modifier);
            default:
                return PickupScreenKt.buildVerificationItems((FavoritesOrOffersThunk) target, (FavoritesCountLambda) modifier);
        }
    }
}
