/*
 * Routes a one-argument invoke to a map, checkbox or text handler in PickupScreenKt, passing two
 * stored values ahead of the argument. caseId decides the casts: i_2 for 0, Boolean for 1, String
 * for any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.google.android.gms.maps.model.LatLng;

import app.viewmodel.f6_2;

import sb.i_2;

import y1.a1_2;

public final class PickupMapLambda implements ld.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final Object first;
    public final Object second;

    public PickupMapLambda(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.caseId) {
            case 0:
                return PickupScreenKt.ArrivalMap2((LatLng) this.first, (LatLng) this.second, (i_2) input);
            case 1:
                // Here the stored first value must be a callback rather than a LatLng, so caseId
                // and the field types have to agree.
                return PickupScreenKt.onCheckedChanged((ld.c_2) this.first, (a1_2) this.second, (Boolean) input);
            default:
                return PickupScreenKt.onTextChanged((f6_2) this.first, (a1_2) this.second, (String) input);
        }
    }
}
