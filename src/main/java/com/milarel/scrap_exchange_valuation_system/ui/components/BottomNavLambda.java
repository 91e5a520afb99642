/*
 * No-argument click callback that holds a callback and one item. Variant 0 calls the emphasized
 * bottom-bar click handler and variant 1 the plain one, both with the item cast to BottomNavItem.
 * Any other value treats the item as a ConditionGuideEntry for the condition guide sheet's picker.
 * An item of the wrong type throws ClassCastException on invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ConditionGuideEntry;
import zd.a_2;
import zd.c_2;

public final class BottomNavLambda implements a_2 {
    public final Object item;
    public final c_2 callback;
    public final int variant;

    public BottomNavLambda(int variant, Object item, c_2 callback) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                return MaterialVisualsKt$ConditionGuideSheet$1$1$2$1.pickEntry(this.callback, (ConditionGuideEntry)this.item);
            }
            case 1: {
                return AppBottomBarKt$AppBottomBar$1$1.onItemClick(this.callback, (BottomNavItem)this.item);
            }
            case 0: 
        }
        return AppBottomBarKt$AppBottomBar$1$1.onEmphasizedItemClick(this.callback, (BottomNavItem)this.item);
    }
}
