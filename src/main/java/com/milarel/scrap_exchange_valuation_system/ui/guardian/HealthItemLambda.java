/*
 * Stores an item, an index and a selector. On invoke it forwards them, with the two call
 * arguments, to either the health-content renderer or the alert-banner renderer in
 * GuardianHomeScreensKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.n_2;
import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth;
import kotlin.jvm.functions.Function2;

// Composable content for health data or a single alert banner.
public final class HealthItemLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final int index;

    /**
     * Parameters arrive in the order index, kind, item, unlike the field order. For example, new
     * HealthItemLambda(3, 1, alert) renders the alert banner with index 3.
     */
    public HealthItemLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.item = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MarketplaceHealth health = (MarketplaceHealth) this.item;
                n_2 composer2 = (n_2) obj;
                // The second argument is unboxed to int, so a null value throws
                // NullPointerException here.
                int mainTab = (Integer) obj2;
                return GuardianHomeScreensKt.invokeHealthContent(health, index, composer2, mainTab);
            default:
                HealthAlert alert = (HealthAlert) this.item;
                n_2 composer3 = (n_2) obj;
                int mainTab2 = (Integer) obj2;
                return GuardianHomeScreensKt.invokeAlertBanner(alert, index, composer3, mainTab2);
        }
    }
}
