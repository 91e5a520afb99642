/*
 * Defers one of two list-building calls behind a Function1 whose argument is a u_2 value: one
 * fills dealer profile items, the other pickup content. Both constructors share two booleans, a
 * Function0 and six slots. The kind 1 constructor stores its arguments in a scattered slot order
 * that invoke reverses.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import ui.lambdas.u_2;

import java.util.List;

import app.viewmodel.PickupViewModel;

import zd.Function0;
import zd.Function1;

public final class ProfileOrPickupLambda implements Function1 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final boolean flag2;
    public final Function0 action;
    /**
     * Holds a Function0 for kind 0 and the pickup list for kind 1.
     */
    public final Object second;
    public final Function1 third;
    public final Function1 fourth;
    /**
     * fifth holds a String for kind 0 and the tracking for kind 1; sixth holds a Function0 for
     * kind 0 and the view model for kind 1.
     */
    public final Object fifth;
    public final Object sixth;

    /**
     * Kind 0 constructor: invoke passes its arguments to populateProfileItems in exactly this
     * parameter order.
     */
    public ProfileOrPickupLambda(DealerProfile dealerProfile, boolean flag, boolean flag2, Function0 function0,
                                        Function0 function02, Function1 function1, Function1 function12,
                                        String string, Function0 function03) {
        this.kind = 0;
        this.first = dealerProfile;
        this.flag = flag;
        this.flag2 = flag2;
        this.action = function0;
        this.second = function02;
        this.third = function1;
        this.fourth = function12;
        this.fifth = string;
        this.sixth = function03;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                DealerProfile dealerProfile = (DealerProfile)this.first;
                Function0 function0 = (Function0)this.second;
                String string = (String)this.fifth;
                Function0 function02 = (Function0)this.sixth;
                u_2 scope = (u_2)object;
                return DealerProfileScreenKt.populateProfileItems(dealerProfile, this.flag, this.flag2,
                        this.action, function0, this.third, this.fourth, string, function02, scope);
            }
            // Reached for kind 1, the only other value the constructors set; reading sixth before
            // fifth does not change the call order, which matches the kind 1 constructor's
            // parameters.
            default: {
                Pickup pickup = (Pickup)this.first;
                List list = (List)this.second;
                PickupViewModel vm = (PickupViewModel)this.sixth;
                PickupTracking tracking = (PickupTracking)this.fifth;
                Function1 function1 = this.fourth;
                u_2 scope = (u_2)object;
                return PickupScreenKt.pickupContentAction(pickup, this.flag, this.action, list,
                        this.flag2, vm, this.third, tracking, function1, scope);
            }
        }
    }

    /**
     * Kind 1 constructor: for example, vm lands in sixth and tracking in fifth, and invoke puts
     * them back as the sixth and eighth arguments of pickupContentAction.
     */
    public ProfileOrPickupLambda(Pickup pickup, boolean flag, Function0 function0, List list, boolean flag2,
                                        PickupViewModel vm, Function1 function1, PickupTracking tracking,
                                        Function1 function12) {
        this.kind = 1;
        this.first = pickup;
        this.flag = flag;
        this.action = function0;
        this.second = list;
        this.flag2 = flag2;
        this.sixth = vm;
        this.third = function1;
        this.fifth = tracking;
        this.fourth = function12;
    }
}
