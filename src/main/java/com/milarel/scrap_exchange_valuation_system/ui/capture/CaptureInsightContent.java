/*
 * Wraps one item and a flags value so that a single object can render any of four item kinds: a
 * capture label, a market trend, a planner day or a business analytics summary. invoke casts the
 * item to the type the kind implies and forwards it with flags and the caller's two invoke
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.BusinessAnalytics;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketTrend;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannerDay;
import com.milarel.scrap_exchange_valuation_system.ui.home.HomeScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.PlannerAnalyticsScreensKt;

import y1.m_2;

public final class CaptureInsightContent implements ld.e_2 {
    // Selects both the type of item and the composable that renders it.
    public final int kind;

    public final int flags;

    /**
     * A String for kind 0, a MarketTrend for kind 1, a PlannerDay for kind 2 and a
     * BusinessAnalytics otherwise. If kind and item disagree, invoke throws ClassCastException.
     */
    public final Object item;

    /**
     * Parameters come as flags, kind, item, so the two ints are easy to swap by mistake.
     */
    public CaptureInsightContent(int flags, int kind, Object item) {
        this.kind = kind;
        this.item = item;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return SmartCaptureScreenKt.captureLabelContent((String) this.item, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return HomeScreenKt.marketTrendItem((MarketTrend) this.item, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return PlannerAnalyticsScreensKt.plannerDayItem((PlannerDay) this.item, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
            // Every kind other than 0, 1 or 2 expects a BusinessAnalytics item.
            default:
                return PlannerAnalyticsScreensKt.businessAnalyticsContent((BusinessAnalytics) this.item, this.flags, (m_2) composerArg, ((Integer) changedArg).intValue());
        }
    }

}
