/*
 * Adapts one of four content functions to the two-argument invoke of zd.e_2. The stored variant
 * picks the function, and model is cast to the type that function takes. The changed value is
 * forwarded unchanged, followed by both call arguments. Nothing is cached, so each invoke call
 * makes a fresh call with the same captured values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannerDay;
import com.milarel.scrap_exchange_valuation_system.ui.home.HomeScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.PlannerAnalyticsScreensKt;

public final class AnalyticsDetailContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    /**
     * Typed as Object because its type depends on variant: String for 0, MarketTrend for 1,
     * PlannerDay for 2 and BusinessAnalytics for any other value, such as 3 or 7. A mismatch
     * surfaces as ClassCastException only when invoke runs.
     */
    public final Object model;
    public final int changed;

    public AnalyticsDetailContent(int changed, int variant, Object model) {
        this.variant = variant;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return SmartCaptureScreenKt.labelContent((String) this.model, this.changed, (c2.n_2) composer, (Integer) changedFlags);
            case 1:
                return HomeScreenKt.marketTrendContent((MarketTrend) this.model, this.changed, (c2.n_2) composer, (Integer) changedFlags);
            case 2:
                return PlannerAnalyticsScreensKt.plannerDayContent((PlannerDay) this.model, this.changed, (c2.n_2) composer, (Integer) changedFlags);
            default:
                return PlannerAnalyticsScreensKt.businessAnalyticsContent((BusinessAnalytics) this.model, this.changed, (c2.n_2) composer, (Integer) changedFlags);
        }
    }
}
