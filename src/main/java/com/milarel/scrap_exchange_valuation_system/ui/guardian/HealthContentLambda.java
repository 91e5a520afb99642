/*
 * Captures a data object and an l1_2. On invoke it casts its argument to u_2 and passes all three
 * to one of two list-filling functions. Kind 0 expects a FeedbackInboxState in health and any
 * other kind expects MarketplaceHealth, so the constructor's Object argument must match the kind
 * given with it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.FeedbackInboxState;
import app.callbacks2.l1_2;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth;
import ui.lambdas.u_2;
import kotlin.jvm.functions.Function1;

// Fills a list scope with the feedback inbox or the marketplace health content.
public final class HealthContentLambda implements Function1 {
    public final int kind;
    /**
     * Despite its name, this field holds a FeedbackInboxState when kind is 0.
     */
    public final Object health;
    public final l1_2 state;

    public HealthContentLambda(Object obj, l1_2 activityState, int i) {
        this.kind = i;
        this.health = obj;
        this.state = activityState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FeedbackInboxState state2 = (FeedbackInboxState) this.health;
                l1_2 refreshing = this.state;
                u_2 builder2 = (u_2) obj;
                return CommsScreensKt$FeedbackInboxScreen$3.buildFeedbackList(state2, refreshing, builder2);
            default:
                MarketplaceHealth health2 = (MarketplaceHealth) this.health;
                l1_2 navController = this.state;
                u_2 builder3 = (u_2) obj;
                return GuardianHomeScreensKt.populateHealthColumn(health2, navController, builder3);
        }
    }
}
