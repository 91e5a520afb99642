package com.milarel.scrap_exchange_valuation_system.ui.theme;

import l1.DpUnits;

import y1.Shapes;

/** Shared corner radii, from smallest to largest. */
public final class ShapeKt {
    /**
     * Arguments are positional, so keep them in ascending order to match the order stated above.
     */
    private static final Shapes AppShapes = new Shapes(DpUnits.dp(6), DpUnits.dp(8), DpUnits.dp(12), DpUnits.dp(16), DpUnits.dp(24));
    
    public static final Shapes getAppShapes() {
        return AppShapes;
    }
}
