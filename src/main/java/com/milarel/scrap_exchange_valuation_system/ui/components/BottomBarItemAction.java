/*
 * Wraps a one-argument callback together with a target object as a no-argument action. The variant
 * decides which helper receives the callback and the target, and what type the target is cast to
 * when the action runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ConditionGuideEntry;

import ld.Action;
import ld.Callback1;

public final class BottomBarItemAction implements Action {
    public final int variant;
    public final Callback1 callback;
    public final Object target;

    /**
     * The variant is the last argument. The caller must pair it with a target of the matching
     * type, because the cast only happens in invoke.
     */
    public BottomBarItemAction(Callback1 callback1, Object obj, int i) {
        this.variant = i;
        this.callback = callback1;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 expect a BottomNavItem. Every other value expects a
        // ConditionGuideEntry. A target of the wrong type throws ClassCastException when invoked,
        // not when constructed.
        switch (variant) {
            case 0:
                {
                    BottomNavItem item = (BottomNavItem) target;
                    return AppBottomBarKt$AppBottomBar$1$1.navigateToRoute(callback, item);
                }
            case 1:
                {
                    BottomNavItem item = (BottomNavItem) target;
                    return AppBottomBarKt$AppBottomBar$1$1.navigateToRouteCallback(callback, item);
                }
            default:
                {
                    ConditionGuideEntry entry = (ConditionGuideEntry) target;
                    return MaterialVisualsKt$ConditionGuideSheet$1$1$2$1.selectEntry(callback, entry);
                }
        }
    }
}
