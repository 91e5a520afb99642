/*
 * Holds two untyped captured values, and in invoke() casts them and the single argument to the
 * types each of three PickupScreenKt targets expects. Selector 0 takes two LatLng points and a
 * MapCallback, 1 takes a TaskScope, Context and Function2, and any other value takes a Function1,
 * ActivityState and Boolean. The caller must pair the selector with values of matching types,
 * because a mismatch only shows up as a ClassCastException when invoke() runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import android.content.Context;

import app.callbacks2.ActivityState;
import coroutines.TaskScope;
import functions.Function1;
import functions.Function2;
import map.MapCallback;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngFunction1Dispatcher implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Object first;

    public final Object second;

    public LatLngFunction1Dispatcher(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                return PickupScreenKt.arrivalMap((LatLng) first, (LatLng) second, (MapCallback) receiver);
            case 1:
                return PickupScreenKt.onPickupContentAction((TaskScope) first, (Context) second, (Function2) receiver);
            default:
                return PickupScreenKt.createVerificationAction((Function1) first, (ActivityState) second, (Boolean) receiver);
        }
    }
}
