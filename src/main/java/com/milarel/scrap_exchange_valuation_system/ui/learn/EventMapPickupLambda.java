/*
 * Shares one icon-and-label renderer callback among the event, map and pickup screens. The
 * captured icon, text and integer are forwarded, together with the composer and integer supplied
 * at call time, to the label routine of the screen that kind selects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

public final class EventMapPickupLambda implements ld.Function2 {
    // Selects which screen's label this lambda renders.
    public final int kind;
    public final x2.f_2 icon;
    public final String text;
    public final int changed;

    public EventMapPickupLambda(x2.f_2 icon, String text, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both arguments are cast before the switch because every branch needs them; a null second
        // argument throws NullPointerException on unboxing.
        int variant = kind;
        y1.Composer composer = (y1.Composer) o;
        int intValue = (Integer) o1;
        switch (variant) {
            case 0:
                return EventScreensKt.renderIconLabel(icon, text, changed, composer, intValue);
            case 1:
                return MapScreenKt.renderIconLabel(icon, text, changed, composer, intValue);
            default:
                return PickupScreenKt.renderIconLabel(icon, text, changed, composer, intValue);
        }
    }
}
