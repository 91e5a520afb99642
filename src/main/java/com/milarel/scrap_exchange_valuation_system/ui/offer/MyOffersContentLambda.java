/*
 * Restart callback shared by two screens. The selector, fixed by whichever constructor ran,
 * decides whether invoke re-enters the My Offers screen or the pickup screen. Either way it passes
 * the values captured at construction plus a Composer and an int argument. The fields use common
 * types, ViewModel and Object, so both variants fit the same slots.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import androidx.lifecycle.ViewModel;

import app.viewmodel.OfferViewModel;
import app.viewmodel.PickupViewModel;
import app.viewmodel.RecurringPickupViewModel;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Composer;

public final class MyOffersContentLambda implements Function2 {
    public final int i;
    /**
     * Holds an OfferViewModel when i is 0 and a PickupViewModel when i is 1; the casts in invoke
     * rely on that pairing.
     */
    public final ViewModel $viewModel;
    public final int $changed;
    public final Function0 $onBrowseMarketplace;
    public final Function1 $onAcceptOffer;
    /**
     * A Function0 in the My Offers variant but a RecurringPickupViewModel in the pickup variant,
     * hence the Object type.
     */
    public final Object $onEditRecurringPickup;
    public final int $changed1;
    public final int $changed2;

    public MyOffersContentLambda(OfferViewModel offerViewModel, Function0 action, Function1 callback1, Function0 action2, int i2, int i3, int i4) {
        this.i = 0;
        this.$viewModel = offerViewModel;
        this.$onBrowseMarketplace = action;
        this.$onAcceptOffer = callback1;
        this.$onEditRecurringPickup = action2;
        this.$changed = i2;
        this.$changed1 = i3;
        this.$changed2 = i4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.i) {
            case 0:
                // Passes the captures in the first constructor's parameter order: four objects,
                // then the three ints. The second argument is unboxed, so a null there throws
                // NullPointerException.
                return MyOffersScreenKt.restartMyOffersScreen((OfferViewModel) this.$viewModel, this.$onBrowseMarketplace, this.$onAcceptOffer, (Function0) this.$onEditRecurringPickup, this.$changed, this.$changed1, this.$changed2, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Here $changed goes second, after the view model, mirroring the second
                // constructor's parameter order.
                return PickupScreenKt.restartPickupScreen((PickupViewModel) this.$viewModel, this.$changed, this.$onBrowseMarketplace, this.$onAcceptOffer, (RecurringPickupViewModel) this.$onEditRecurringPickup, this.$changed1, this.$changed2, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Fixes the selector at 1. The first constructor fixes it at 0, so no other selector value can
     * occur.
     */
    public MyOffersContentLambda(PickupViewModel viewModel, int i2, Function0 action, Function1 callback1, RecurringPickupViewModel recurringPickupViewModel, int i3, int i4) {
        this.i = 1;
        this.$viewModel = viewModel;
        this.$changed = i2;
        this.$onBrowseMarketplace = action;
        this.$onAcceptOffer = callback1;
        this.$onEditRecurringPickup = recurringPickupViewModel;
        this.$changed1 = i3;
        this.$changed2 = i4;
    }
}
