/*
 * Defers one of two composable calls as a Function2 taking a Composer and an Integer. Both
 * constructors share the same slots: first and second hold the two typed objects, third and fourth
 * two Function1 callbacks, action a Function0, plus three ints. invoke picks the target by kind
 * and restores the constructor's parameter order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import app.callbacks2.Composer;

import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessGate;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessState;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingCameraKt;

import app.viewmodel.FavoritesViewModel;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class FavoritesOrCameraContent implements Function2 {
    // Selects which of the wrapped composable calls invoke performs.
    public final int kind;
    /**
     * changed, changed1 and changed2 hold the ints in constructor order: the three int parameters
     * for kind 0, and for kind 1 the two leading ints and the trailing one.
     */
    public final int changed;
    public final int changed1;
    public final Object first;
    public final Object second;
    public final Function1 third;
    public final Function1 fourth;
    public final Function0 action;
    public final int changed2;

    /**
     * Kind 0 constructor: the second Function0 goes into second, and invoke passes it after
     * changed, matching its position here.
     */
    public FavoritesOrCameraContent(FavoritesViewModel favoritesViewModel, Function1 function1, Function1 function12, Function0 function0,
                                       int n, Function0 function02, int n2, int n3) {
        this.kind = 0;
        this.first = favoritesViewModel;
        this.third = function1;
        this.fourth = function12;
        this.action = function0;
        this.changed = n;
        this.second = function02;
        this.changed1 = n2;
        this.changed2 = n3;
    }

    /**
     * The second argument must be a non-null Integer.
     */
    @Override
    public final Object invoke(Object composer, Object n) {
        switch (kind) {
            case 0: {
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel)this.first;
                Function0 function0 = (Function0)this.second;
                Composer composer2 = (Composer)composer;
                int n2 = (Integer)n;
                return FavoritesScreenKt.favoritesScreenBody(favoritesViewModel, this.third, this.fourth, this.action,
                        this.changed, function0, this.changed1, this.changed2, composer2, n2);
            }
        }
        // Every kind but 0 takes this path; updateListingCamera receives the two leading ints
        // first, as given to the kind 1 constructor.
        LiveGuessState liveGuessState = (LiveGuessState)this.first;
        LiveGuessGate liveGuessGate = (LiveGuessGate)this.second;
        Composer composer3 = (Composer)composer;
        int n3 = (Integer)n;
        return ListingCameraKt.updateListingCamera(this.changed, this.changed1, liveGuessState,
                liveGuessGate, this.third, this.fourth, this.action,
                this.changed2, composer3, n3);
    }

    public FavoritesOrCameraContent(int n, int n2, LiveGuessState liveGuessState, LiveGuessGate liveGuessGate, Function1 function1, Function1 function12,
                                       Function0 function0, int n3) {
        this.kind = 1;
        this.changed = n;
        this.changed1 = n2;
        this.first = liveGuessState;
        this.second = liveGuessGate;
        this.third = function1;
        this.fourth = function12;
        this.action = function0;
        this.changed2 = n3;
    }
}
