/*
 * Draw callback that passes the stored start and end longs, the transition and the received draw
 * scope to the shimmer gradient drawer; the constructor takes a y0.e0_2 and stores it as j3_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.j3_2;
import zd.c_2;

public final class AnimationLambda implements c_2 {
    public final long from;
    public final j3_2 transition;
    public final long to;

    public AnimationLambda(long from, long to, y0.e0_2 transition) {
        this.from = from;
        this.to = to;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object drawScope) {
        return AnimationsKt.drawShimmerGradient(this.from, this.to, this.transition, (x2.d_2)drawScope);
    }
}
