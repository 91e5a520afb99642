/*
 * Holds eight Function2 values, each made by wrapping the INSTANCE singleton of the matching
 * numbered ComposableSingletons$MapScreenKt$N class in a d_2, together with its own int and false.
 * The fields are built during static initialization, and each getter returns whatever its field
 * holds at the time of the call. Because the fields are public, static and non-final, assigning
 * one changes what its getter returns from then on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import k2.d_2;

import zd.Function2;

public final class ComposableSingletons$MapScreenKt {
    public static final ComposableSingletons$MapScreenKt INSTANCE = new ComposableSingletons$MapScreenKt();
    /**
     * Each d_2 receives a different int, for example 620935044 for lambda_1 and -1160251357 for
     * lambda_8. Nothing in this class reads those numbers.
     */
    public static Function2 lambda_1 = new d_2(620935044, ComposableSingletons$MapScreenKt$1.INSTANCE, false);
    public static Function2 lambda_2 = new d_2(1762996057, ComposableSingletons$MapScreenKt$2.INSTANCE, false);
    public static Function2 lambda_3 = new d_2(740890574, ComposableSingletons$MapScreenKt$3.INSTANCE, false);
    public static Function2 lambda_4 = new d_2(-684623605, ComposableSingletons$MapScreenKt$4.INSTANCE, false);
    public static Function2 lambda_5 = new d_2(1808214138, ComposableSingletons$MapScreenKt$5.INSTANCE, false);
    /**
     * lambda_6 and lambda_7 wrap classes with identical bodies, but each keeps its own d_2 and
     * key.
     */
    public static Function2 lambda_6 = new d_2(218236563, ComposableSingletons$MapScreenKt$6.INSTANCE, false);
    public static Function2 lambda_7 = new d_2(693262892, ComposableSingletons$MapScreenKt$7.INSTANCE, false);
    public static Function2 lambda_8 = new d_2(-1160251357, ComposableSingletons$MapScreenKt$8.INSTANCE, false);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }
}
