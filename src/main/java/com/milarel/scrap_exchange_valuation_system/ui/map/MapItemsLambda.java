/*
 * Adapts a two-argument call into one of two static MapScreenKt list methods, chosen by the mode
 * fixed at construction. The captured list, click callback, number format and index pass through
 * as they are; the first call argument is cast to m_2 and the second is unboxed as an int.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import java.text.DecimalFormat;
import java.util.List;

import y1.m_2;

public final class MapItemsLambda implements ld.e_2 {
    public final int mode;
    public final List items;
    public final ld.c_2 onClick;
    public final DecimalFormat format;
    public final int index;

    /**
     * Mode is the last constructor argument, and any value other than 0 (negatives included)
     * selects the redraw path.
     */
    public MapItemsLambda(List list, ld.c_2 callback, DecimalFormat format, int index, int mode) {
        this.mode = mode;
        items = list;
        onClick = callback;
        this.format = format;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // mode selects which lambda body this instance stands for
        switch (mode) {
            case 0:
                {
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.NearbyDealersListRecompose(items, onClick, format, index, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.NearbyDealersListRedraw(items, onClick, format, index, composer, intValue);
                }
        }
    }
}
