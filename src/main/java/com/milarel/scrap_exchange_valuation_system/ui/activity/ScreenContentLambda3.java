/*
 * Captures list-building state and adds screen items when invoked with a u_2 argument. Kind 0
 * fills the achievements list, kind 1 adds saved-search items, and any other kind adds
 * trust-center content. Each branch casts the four stored fields to different types. The third
 * field is declared yc.c_2 but is cast to ld.c_2 or ld.a_2, as each kind needs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.config.u_2;

import com.milarel.scrap_exchange_valuation_system.data.model.AchievementBoard;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary;
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ScreenContentLambda3 implements ld.c_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final yc.c_2 third;
    public final Object fourth;

    public ScreenContentLambda3(Object obj, Object obj2, yc.c_2 callback, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = callback;
        this.fourth = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AchievementsScreenKt.populateAchievementList((ArrayList) this.first, (AchievementBoard) this.second, (ld.c_2) this.third, (LinkedHashMap) this.fourth, (u_2) obj);
            case 1:
                return SavedSearchScreensKt.addSavedSearchItems((List) this.first, (ld.c_2) this.third, (ld.e_2) this.second, (ld.c_2) this.fourth, (u_2) obj);
            default:
                return TrustCenterScreenKt.addContentItems((TrustSummary) this.first, (ld.a_2) this.second, (ld.a_2) this.third, (ld.a_2) this.fourth, (u_2) obj);
        }
    }

    /**
     * Fixes kind 1 and stores firstCallback in third and action in second, the slots
     * addSavedSearchItems reads, so callers give the arguments in that call's order.
     */
    public ScreenContentLambda3(List list, ld.c_2 firstCallback, ld.e_2 action, ld.c_2 secondCallback) {
        this.kind = 1;
        this.first = list;
        this.third = firstCallback;
        this.second = action;
        this.fourth = secondCallback;
    }
}
