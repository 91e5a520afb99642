/*
 * Adapts MapScreenKt.onReviewSubmitted to a two-argument Function2 by fixing the two view models,
 * the dealer profile and activityState at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;

import app.viewmodel.e5_2;
import app.viewmodel.n8;

import zd.Function2;

public final class DealerInfoLambda implements Function2 {
    public final n8 reviewViewModel;
    public final DealerProfile dealerProfile;
    public final e5_2 mapViewModel;
    public final l1_2 activityState;

    /**
     * The constructor takes mapViewModel before dealerProfile, while the forwarded call passes the
     * profile first, so adding parameters means keeping both orders in mind.
     */
    public DealerInfoLambda(n8 reviewViewModel, e5_2 mapViewModel, DealerProfile dealerProfile, l1_2 activityState) {
        this.reviewViewModel = reviewViewModel;
        this.dealerProfile = dealerProfile;
        this.mapViewModel = mapViewModel;
        this.activityState = activityState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Integer. Null fails with NullPointerException on
        // unboxing, and any other type fails with ClassCastException.
        return MapScreenKt.onReviewSubmitted(this.reviewViewModel, this.dealerProfile, this.mapViewModel, this.activityState, ((Integer) obj).intValue(), (String) obj2);
    }
}
