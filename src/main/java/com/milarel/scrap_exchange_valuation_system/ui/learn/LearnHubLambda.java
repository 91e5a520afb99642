/*
 * Captures the inputs of a lazy list builder and runs it later with the LazyListScope passed to
 * invoke. Case 0 fills the list for a LearnHub, and case 1 (the default) fills the pickup screen
 * list. The fields are shared, so what each one holds depends on which constructor ran.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.LearnHub;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import java.util.List;

import app.config.LazyListScope;

import app.viewmodel.PickupViewModel;

import ld.Function0;
import ld.Function1;

public final class LearnHubLambda implements Function1 {
    public final int caseIndex;
    public final Object item;
    public final Function1 onAction;
    public final Function0 supplier;
    public final boolean enabled;
    public final Object items;
    public final Object status;
    public final Object extra;

    /**
     * Case 0: the first Function1 goes to onAction, the Function0 to supplier, and the remaining
     * three Function1 values to items, status and extra, which populateHubList receives in that
     * order.
     */
    public LearnHubLambda(LearnHub hub, Function1 onBack, Function0 refresh, boolean isLoading, Function1 onQuestions, Function1 onStories, Function1 onSubmitQuestion) {
        this.caseIndex = 0;
        this.item = hub;
        this.onAction = onBack;
        this.supplier = refresh;
        this.enabled = isLoading;
        this.items = onQuestions;
        this.status = onStories;
        this.extra = onSubmitQuestion;
    }

    /**
     * Case 1: the Function0 goes to supplier, the List to items, the view model to status, the
     * tracking to extra and the last Function1 to onAction, matching pickupContentLazyColumn's
     * parameter order.
     */
    public LearnHubLambda(Pickup pickup, Function0 onBack, List absentSellerIdentity, boolean isLoading, PickupViewModel onRefresh, PickupTracking onConversation, Function1 onAbsentAction) {
        this.caseIndex = 1;
        this.item = pickup;
        this.supplier = onBack;
        this.items = absentSellerIdentity;
        this.enabled = isLoading;
        this.status = onRefresh;
        this.extra = onConversation;
        this.onAction = onAbsentAction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return LearnHubScreenKt.populateHubList((LearnHub) this.item, this.onAction, this.supplier, this.enabled, (Function1) this.items, (Function1) this.status, (Function1) this.extra, (LazyListScope) obj);
            default:
                // Any index other than 0 lands here, and only the Pickup constructor prepares
                // these field types.
                return PickupScreenKt.pickupContentLazyColumn((Pickup) this.item, this.supplier, (List) this.items, this.enabled, (PickupViewModel) this.status, (PickupTracking) this.extra, this.onAction, (LazyListScope) obj);
        }
    }
}
