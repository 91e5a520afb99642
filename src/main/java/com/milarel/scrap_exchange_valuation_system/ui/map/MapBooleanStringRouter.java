/*
 * Routes one incoming value to one of five static handlers for the map screen's review dialog and
 * saved-locations sheet, always pairing it with the l1_2 held in first. The selector set at
 * construction picks both the handler and the cast applied to the argument, so one class serves
 * several call sites.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.l1_2;

// Passes the argument with the captured state to the lambda body chosen by selector.
public final class MapBooleanStringRouter implements zd.c_2 {
    public final int selector;
    public final l1_2 first;

    public MapBooleanStringRouter(int selector, l1_2 update) {
        this.selector = selector;
        this.first = update;
    }

    @Override
    public final Object invoke(Object o) {
        // Selector 0 expects a Boolean, while 1 to 3 and any other number expect a String, so an
        // argument of the wrong type fails here with a ClassCastException.
        switch (selector) {
            case 0:
                {
                    // Unboxing a null Boolean throws a NullPointerException.
                    boolean booleanValue = (Boolean) o;
                    return MapScreenKt$ReviewDialog$2.resetSubmitting(first, booleanValue);
                }
            case 1:
                return MapScreenKt$ReviewDialog$4.updateComment(first, (String) o);
            case 2:
                return MapScreenKt$SavedLocationsSheet$1.setLabelText(first, (String) o);
            case 3:
                return MapScreenKt$SavedLocationsSheet$1.setLatitudeText(first, (String) o);
            // Every selector above 3, and any negative one, reaches setLongitudeText.
            default:
                return MapScreenKt$SavedLocationsSheet$1.setLongitudeText(first, (String) o);
        }
    }
}
