/*
 * Runs one of two map actions that need a single captured value and no argument, returning the
 * helper's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.viewmodel.MapViewModel;

// Shared no-argument callback holding one value; caseIndex selects which body runs.
public final class MapSupplierLambda implements ld.a_2 {
    public final int caseIndex;
    public final Object payload;

    public MapSupplierLambda(int i, Object obj) {
        this.caseIndex = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // Case 0 needs the payload to be a MapViewModel; every other number casts it to sb.i_2
        // instead, so mixing them up fails with ClassCastException at call time.
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$MapScreen$4$1$2.clearSelectedDealer$lambda$0((MapViewModel) this.payload);
            default:
                return MapScreenKt.cameraCenterOf$lambda$51((sb.i_2) this.payload);
        }
    }
}
