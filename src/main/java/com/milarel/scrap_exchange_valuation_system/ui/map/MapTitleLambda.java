/*
 * Binds floatState, mapViewModel and activityState so that MapScreenKt.submitDealerComment can be
 * called as a three-argument Function3.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import app.viewmodel.e5_2;

import zd.Function1;
import zd.Function3;

public final class MapTitleLambda implements Function3 {
    public final j3_2 floatState;
    public final e5_2 mapViewModel;
    public final l1_2 activityState;

    /**
     * floatState is taken as l1_2 but stored in a j3_2 field, which compiles only because l1_2 is
     * assignable to j3_2.
     */
    public MapTitleLambda(l1_2 floatState, e5_2 mapViewModel, l1_2 activityState) {
        this.floatState = floatState;
        this.mapViewModel = mapViewModel;
        this.activityState = activityState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments must be an Integer, a String and a Function1, in that order. A null first
        // argument fails on unboxing.
        return MapScreenKt.submitDealerComment(this.floatState, this.mapViewModel, this.activityState, ((Integer) obj).intValue(), (String) obj2, (Function1) obj3);
    }
}
