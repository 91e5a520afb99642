/*
 * Defers a two-argument call to one of two static MapScreenKt methods and passes along a captured
 * value and two captured int bit fields. Mode 0 treats the value as a String for
 * RatingLineRecompose, and every other mode treats it as a k2.r_2 for MapCrosshairRecompose.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import y1.m_2;

public final class MapScreenContentLambda implements ld.e_2 {
    public final int mode;
    public final Object value;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The value's runtime type must match the cast its mode applies. A mismatch is not caught here
     * and only shows up as a ClassCastException when invoke runs.
     */
    public MapScreenContentLambda(Object value, int changedBits, int defaultBits, int mode) {
        this.mode = mode;
        this.value = value;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // mode selects which lambda body this instance stands for
        switch (mode) {
            case 0:
                {
                    String s = (String) value;
                    m_2 composer = (m_2) p1;
                    // Unboxing throws a NullPointerException if the second argument is null.
                    int intValue = (Integer) p2;
                    return MapScreenKt.RatingLineRecompose(s, changedBits, defaultBits, composer, intValue);
                }
            default:
                {
                    k2.r_2 quality = (k2.r_2) value;
                    m_2 composer = (m_2) p1;
                    int intValue = (Integer) p2;
                    return MapScreenKt.MapCrosshairRecompose(quality, changedBits, defaultBits, composer, intValue);
                }
        }
    }
}
