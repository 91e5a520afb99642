/*
 * Holds a long plus one object and passes both, along with the invoke argument, to one of two
 * functions. Kind 0 draws a sparkline from the stored List onto a t2.d_2. Kind 1 calls
 * CaptureScreenKt.offsetFocusPoint with the stored g4.c_2 and the argument point.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.capture.CaptureScreenKt;

import java.util.List;

public final class ColorScaler implements ld.c_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Object data;
    public final long value;

    /**
     * The constructor used fixes the kind: this one stores a List for the sparkline branch, and
     * the other stores a g4.c_2 point.
     */
    public ColorScaler(List list, long j) {
        this.kind = 0;
        this.data = list;
        this.value = j;
    }

    public ColorScaler(long j, g4.c_2 point) {
        this.kind = 1;
        this.value = j;
        this.data = point;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChartsKt.drawSparkline((List) this.data, this.value, (t2.d_2) obj);
            default:
                return CaptureScreenKt.offsetFocusPoint(this.value, (g4.c_2) this.data, (g4.c_2) obj);
        }
    }
}
