/*
 * Captures up to four values for a list builder and, on invoke, passes them with the u_2 argument
 * to one of three static item-building functions chosen by kind. Each branch reads the fields in
 * its own order and casts them, so the constructor call must put each value in the slot that
 * branch expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import ui.lambdas.u_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared body of several list-content lambdas; {@code kind} selects the call. */
public final class ActivityScreenLambda implements Function1 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Typed Function rather than Object; kinds 0 and 1 cast it to Function1 and the last branch
     * casts it to Function0.
     */
    public final Function thirdArg;
    public final Object fourthArg;

    public ActivityScreenLambda(Object firstArg, Object secondArg, Function thirdArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return AchievementsScreenKt.buildAchievementItems((ArrayList) firstArg, (AchievementBoard) secondArg,
                        (Function1) thirdArg, (LinkedHashMap) fourthArg, (u_2) p1);
            case 1:
                // Kind 1 forwards thirdArg ahead of secondArg; the four-argument constructor
                // stores the Function1 in thirdArg and the Function2 in secondArg to fit.
                return SavedSearchScreensKt.buildSavedSearchItems((List) firstArg, (Function1) thirdArg,
                        (Function2) secondArg, (Function1) fourthArg, (u_2) p1);
            default:
                return TrustCenterScreenKt.addContentItems((TrustSummary) firstArg, (Function0) secondArg,
                        (Function0) thirdArg, (Function0) fourthArg, (u_2) p1);
        }
    }

    public ActivityScreenLambda(List list, Function1 thirdArg, Function2 secondArg, Function1 fourthArg) {
        this.kind = 1;
        this.firstArg = list;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
    }
}
