/*
 * Acts as a two-argument callback taking a Composer and a boxed int, and re-invokes one of three
 * functions with a list or map view model, a callback, an index, a k2.r_2 value and two stored int
 * flags. Each constructor fixes the variant, so the chosen overload decides both which function
 * runs and how items and callback are cast in invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControlKt;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.viewmodel.MapViewModel;

public final class ControlRouter implements Function2 {
    /**
     * Typed as kotlin.Function so one field can hold the Function1 used by variants 0 and 1 and
     * the Function0 used by variant 2.
     */
    public final Function callback;
    public final int changedBits;
    public final int index;
    public final Object items;
    public final int modifierBits;
    public final k2.r_2 state;
    public final int variant;

    /**
     * The order list, index, callback sets variant 1: (tabs, 2, onSelect, m, 0, 6) stores index 2,
     * modifierBits 0 and changedBits 6, and routes to invokeSegmentedControl.
     */
    public ControlRouter(List list, int i, Function1 callback1, k2.r_2 modifier, int i10, int i11) {
        this.variant = 1;
        this.items = list;
        this.index = i;
        this.callback = callback1;
        this.state = modifier;
        this.modifierBits = i10;
        this.changedBits = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    List list = (List) this.items;
                    Function1 callback1 = (Function1) this.callback;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return QuickActionsKt.quickActionGridRestart(list, this.index, callback1, this.state, this.modifierBits, this.changedBits, composer, intValue);
                }
            case 1:
                {
                    List list = (List) this.items;
                    Function1 callback1 = (Function1) this.callback;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return SegmentedControlKt.invokeSegmentedControl(list, this.index, callback1, this.state, this.modifierBits, this.changedBits, composer, intValue);
                }
            default:
                {
                    MapViewModel mapViewModel = (MapViewModel) this.items;
                    Function0 action = (Function0) this.callback;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return MapScreenKt.MapScreenRecompose(mapViewModel, action, this.index, this.state, this.modifierBits, this.changedBits, composer, intValue);
                }
        }
    }

    /**
     * Here the index follows the k2.r_2 value and the variant is 0: (items, onTap, m, 3, 0, 6)
     * stores index 3 and routes to quickActionGridRestart.
     */
    public ControlRouter(List list, Function1 callback1, k2.r_2 modifier, int i, int i10, int i11) {
        this.variant = 0;
        this.items = list;
        this.callback = callback1;
        this.state = modifier;
        this.index = i;
        this.modifierBits = i10;
        this.changedBits = i11;
    }

    /**
     * A MapViewModel as the first argument selects variant 2, and invoke then casts items back to
     * MapViewModel and callback to Function0.
     */
    public ControlRouter(MapViewModel mapViewModel, Function0 action, int i, k2.r_2 modifier, int i10, int i11) {
        this.variant = 2;
        this.items = mapViewModel;
        this.callback = action;
        this.index = i;
        this.state = modifier;
        this.modifierBits = i10;
        this.changedBits = i11;
    }
}
