/*
 * Serves two one-argument lambdas with the same capture shape, a long plus one object; the
 * constructor called fixes the kind, so callers never pass it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.capture.CaptureScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Shared body of a chart drawing lambda and a capture offset lambda; {@code kind} selects the call. */
public final class ChartsLambda implements Function1 {
    public final int kind;
    public final long amount;
    /**
     * Holds a List for kind 0 or a k4.c_2 for kind 1; invoke casts it accordingly.
     */
    public final Object source;

    public ChartsLambda(long amount, k4.c_2 offset) {
        this.kind = 1;
        this.amount = amount;
        this.source = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return ChartsKt.drawSeries((List) source, amount, (x2.d_2) p1);
            // Kind 1 is the only other value either constructor sets.
            default:
                return CaptureScreenKt.offsetPosition(amount, (k4.c_2) source, (k4.c_2) p1);
        }
    }

    public ChartsLambda(List list, long amount) {
        this.kind = 0;
        this.source = list;
        this.amount = amount;
    }
}
