/*
 * Writes an incoming value into a captured state holder: invoke() passes the Boolean or String it
 * receives, together with the holder, to the helper selected by the case number and returns its
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import y1.a1_2;

// Shared one-argument callback writing into a state holder; caseIndex selects which body runs.
public final class MapFlagLambda implements ld.c_2 {
    public final int caseIndex;
    public final a1_2 flag;

    public MapFlagLambda(int i, a1_2 state) {
        this.caseIndex = i;
        this.flag = state;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 expects a Boolean and takes the holder first; cases 1 to 3 and the default expect
        // a String and take it first, so 4 or any other unlisted number ends up in the default
        // helper.
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$ReviewDialog$2.invoke$lambda$15$lambda$12((a1_2) this.flag, (Boolean)object);
            case 1:
                return MapScreenKt$ReviewDialog$4.ReviewDialog$lambda$22$lambda$18((String)object, (a1_2) this.flag);
            case 2:
                return MapScreenKt$SavedLocationsSheet$1.SavedLocationsSheet$lambda$6$lambda$1((String)object, (a1_2) this.flag);
            case 3:
                return MapScreenKt$SavedLocationsSheet$1.SavedLocationsSheet$lambda$6$lambda$2((String)object, (a1_2) this.flag);
            default:
                return MapScreenKt$SavedLocationsSheet$1.SavedLocationsSheet$lambda$6$lambda$3((String)object, (a1_2) this.flag);
        }
    }
}
