/*
 * Runs one of two map-screen actions that need a function plus two captured values, forwarding all
 * three to a static helper when invoked and returning its result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import y1.a1_2;

// Shared no-argument callback holding a function and two values; caseIndex selects which body runs.
public final class MapPairLambda implements ld.a_2 {
    public final int caseIndex;
    public final yc.c_2 owner;
    public final Object first;
    public final Object second;

    /**
     * The case number is the last argument here, unlike MapActionLambda and MapFlagLambda, which
     * take it first.
     */
    public MapPairLambda(yc.c_2 function, Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.owner = function;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Case 0 treats the two values as Strings and the owner as a one-argument function; every
        // other number treats them as state holders and the owner as a no-argument function.
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.selectOrClear$lambda$1((ld.c_2) this.owner, (String) this.first, (String) this.second);
            default:
                return MapScreenKt$SavedLocationsSheet$1.fillFromMapCenter$lambda$11((ld.a_2) this.owner, (a1_2) this.first, (a1_2) this.second);
        }
    }
}
