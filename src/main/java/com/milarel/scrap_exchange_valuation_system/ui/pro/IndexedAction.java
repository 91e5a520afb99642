/*
 * Binds a ValuationViewModel to a one-argument handler: variant 0 selects an analytics range and
 * variant 1 a planner day, both from an Integer, while any other variant submits a List of rows
 * through the listing tools.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ValuationViewModel;

public final class IndexedAction implements Function1 {
    // Selects which handler invoke runs.
    public final int variant;
    public final ValuationViewModel viewModel;

    public IndexedAction(ValuationViewModel valuationViewModel, int i) {
        this.variant = i;
        this.viewModel = valuationViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                // The argument is unboxed, so a null index throws NullPointerException before the
                // view model is reached.
                result = PlannerAnalyticsScreensKt$BusinessAnalyticsScreen$4.selectRange(this.viewModel, ((Integer) obj).intValue());
                break;
            case 1:
                result = PlannerAnalyticsScreensKt$PickupPlannerScreen$3.selectDay(this.viewModel, ((Integer) obj).intValue());
                break;
            default:
                result = ListingToolsScreensKt.submitRows(this.viewModel, (List) obj);
                break;
        }
        return result;
    }
}
