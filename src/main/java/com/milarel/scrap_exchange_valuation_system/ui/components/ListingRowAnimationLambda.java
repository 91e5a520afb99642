/*
 * One-argument callback whose variant decides both casts: 0 treats target as a String and the
 * argument as v3.z for the was-price description, and any other value treats them as j3_2 and
 * v2.b0_2 for the press-scale effect.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.j3_2;
import zd.c_2;

public final class ListingRowAnimationLambda implements c_2 {
    public final int variant;
    public final Object target;

    public ListingRowAnimationLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0: {
                return ListingRowKt$ListingRow$1.describeWasPrice((String)this.target, (v3.z)argument);
            }
            default: 
        }
        return AnimationsKt.applyPressScale((j3_2)this.target, (v2.b0_2)argument);
    }
}
