/*
 * Bundles the arguments of one of four UI calls so they can be run later through the two-argument
 * invoke. Each constructor fixes kind at 0 to 3 and spreads its arguments over the shared Object,
 * Function0, boolean and int fields. invoke then switches on kind, casts the fields back to the
 * types that constructor stored, and forwards them with the Composer and Integer it is given. A
 * field's type depends entirely on kind, so reading it under the wrong kind would fail its cast.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;

import java.util.List;

import md.Function;

import o2.Modifier;

import app.viewmodel.MyDataUiState;
import viewmodel.PickupViewModel;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class DataRequestRowCall implements Function2 {
    // Selects which of the wrapped composable calls invoke performs.
    public final int kind;
    /**
     * Holds the icon for kind 0, the hub for kind 1, the pickup for kind 2 and the third String
     * argument for kind 3.
     */
    public final Object first;
    /**
     * Holds the first String for kind 0, the first Function1 for kind 1, the tracking for kind 2
     * and the first String for kind 3.
     */
    public final Object second;
    public final Function0 onAction;
    /**
     * third holds the second String for kind 0, the second Function1 for kind 1, the list for kind
     * 2 and the second String for kind 3.
     */
    public final Object third;
    /**
     * fourth holds the modifier for kind 0, the third Function1 for kind 1, the view model for
     * kind 2 and the UI state for kind 3.
     */
    public final Object fourth;
    public final boolean flag;
    /**
     * Typed as md.Function so it can hold the Function2 content of kind 0 or the last Function1 of
     * kinds 1 to 3; invoke casts it to match.
     */
    public final Function fifth;
    /**
     * changed and changed1 are passed through unaltered as the last stored arguments of every
     * target call, just before the Composer.
     */
    public final int changed;
    public final int changed1;

    /**
     * Kind 0 constructor: modifier goes into fourth and string2 into third, the reverse of their
     * parameter order, but invoke reads them back from the same slots so the target receives them
     * in parameter order.
     */
    public DataRequestRowCall(b3.f_2 icon, String string, Function0 function0, Modifier modifier, String string2, boolean flag,
                                     Function2 content, int n, int n2) {
        this.kind = 0;
        this.first = icon;
        this.second = string;
        this.onAction = function0;
        this.fourth = modifier;
        this.third = string2;
        this.flag = flag;
        this.fifth = content;
        this.changed = n;
        this.changed1 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every case casts object to Composer and unboxes object2 as an Integer, so a null second
        // argument throws NullPointerException.
        switch (kind) {
            case 0: {
                b3.f_2 icon = (b3.f_2)this.first;
                String string2 = (String)this.second;
                Modifier modifier = (Modifier)this.fourth;
                String string3 = (String)this.third;
                Function2 function2 = (Function2)this.fifth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return ListRowsKt.settingsRowRestart(icon, string2, this.onAction, modifier, string3, this.flag,
                        function2, this.changed, this.changed1, composer, n);
            }
            case 1: {
                LearnHub hub = (LearnHub)this.first;
                Function1 function1 = (Function1)this.second;
                Function1 function12 = (Function1)this.third;
                Function1 function13 = (Function1)this.fourth;
                Function1 function14 = (Function1)this.fifth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return LearnHubScreenKt.learnHubContent(hub, function1, function12, function13,
                        function14, this.onAction, this.flag, this.changed, this.changed1, composer, n);
            }
            case 2: {
                Pickup pickup = (Pickup)this.first;
                PickupTracking tracking = (PickupTracking)this.second;
                List list = (List)this.third;
                PickupViewModel vm = (PickupViewModel)this.fourth;
                Function1 function15 = (Function1)this.fifth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return PickupScreenKt.pickupContent(pickup, tracking, list, this.flag, vm,
                        function15, this.onAction, this.changed, this.changed1, composer, n);
            }
            // Reached only for kind 3, since the constructors set kind to 0 through 3 only;
            // reading second, third, then first restores the order of the kind 3 constructor, so
            // constructor strings (a, b, c) reach dataRequestRowAction as (a, b, c).
            default: {
                String string = (String)this.second;
                String string4 = (String)this.third;
                String string5 = (String)this.first;
                MyDataUiState state = (MyDataUiState)this.fourth;
                Function1 function3 = (Function1)this.fifth;
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return PrivacySettingsScreenKt.dataRequestRowAction(string, string4, string5, state,
                        this.onAction, function3, this.flag, this.changed, this.changed1, composer, n);
            }
        }
    }

    /**
     * Kind 1 constructor: the four Function1 callbacks fill second to fifth in parameter order,
     * and invoke passes them on in that order, followed by onAction and flag.
     */
    public DataRequestRowCall(LearnHub hub, Function1 function1, Function1 function12, Function1 function13,
                                  Function1 function14, Function0 function0, boolean flag, int n, int n2) {
        this.kind = 1;
        this.first = hub;
        this.second = function1;
        this.third = function12;
        this.fourth = function13;
        this.fifth = function14;
        this.onAction = function0;
        this.flag = flag;
        this.changed = n;
        this.changed1 = n2;
    }

    /**
     * Kind 2 constructor: flag reaches pickupContent between the list and the view model, matching
     * this constructor's parameter order.
     */
    public DataRequestRowCall(Pickup pickup, PickupTracking tracking, List list, boolean flag, PickupViewModel vm, Function1 function1,
                                     Function0 function0, int n, int n2) {
        this.kind = 2;
        this.first = pickup;
        this.second = tracking;
        this.third = list;
        this.flag = flag;
        this.fourth = vm;
        this.fifth = function1;
        this.onAction = function0;
        this.changed = n;
        this.changed1 = n2;
    }

    /**
     * Kind 3 constructor: string3 is stored in first and the other two strings in second and
     * third, so first holds a String only for this kind.
     */
    public DataRequestRowCall(String string, String string2, String string3, MyDataUiState state,
                                     Function0 function0, Function1 function1, boolean flag, int n, int n2) {
        this.kind = 3;
        this.second = string;
        this.third = string2;
        this.first = string3;
        this.fourth = state;
        this.onAction = function0;
        this.fifth = function1;
        this.flag = flag;
        this.changed = n;
        this.changed1 = n2;
    }
}
