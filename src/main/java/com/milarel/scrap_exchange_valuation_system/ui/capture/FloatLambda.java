/*
 * A two-argument callback that calls ConfidenceBar2 with a fixed float and flag value, passing
 * through the caller's m_2 and unboxed Integer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.e_2;

import y1.m_2;

public final class FloatLambda implements e_2 {
    public final float value;
    public final int flags;

    /**
     * There is no id, so every instance calls ConfidenceBar2.
     */
    public FloatLambda(int flags, float value) {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        return SmartCaptureScreenKt.ConfidenceBar2(this.value, this.flags, composer, intValue);
    }
}
