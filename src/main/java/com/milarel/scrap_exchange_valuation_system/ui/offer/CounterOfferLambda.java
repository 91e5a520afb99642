/*
 * One-argument callback that chooses between two targets by selector. Selector 0 hands a captured
 * List, three MutableState values and a LazyListScope argument to the counter-offer dialog body.
 * Every other value hands a CoroutineScope, two Function1 values, a Context and a Uri argument to
 * the launchGallery handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.content.Context;
import android.net.Uri;

import lazy.LazyListScope;

import coroutines.CoroutineScope;

import java.util.List;

import functions.Function1;

import runtime.MutableState;

public final class CounterOfferLambda implements Function1 {
    public final int i;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;

    public CounterOfferLambda(Object obj, Object obj2, Object obj3, Object obj4, int i2) {
        this.i = i2;
        this.p1 = obj;
        this.p2 = obj2;
        this.p3 = obj3;
        this.p4 = obj4;
    }

    @Override
    public final Object invoke(Object p0) {
        int i2 = this.i;
        // Only exactly 0 takes this branch; any other selector, negatives included, reaches the
        // gallery call below.
        if (i2 == 0) {
            return OfferHubScreenKt$CounterOfferDialog$4.invoke$lambda$6$lambda$5((List) this.p1, (MutableState) this.p2, (MutableState) this.p3, (MutableState) this.p4, (LazyListScope) p0);
        }
        return OfferHubScreenKt.launchGallery$lambda$59$lambda$58$lambda$57((CoroutineScope) this.p1, (Function1) this.p2, (Function1) this.p3, (Context) this.p4, (Uri) p0);
    }
}
