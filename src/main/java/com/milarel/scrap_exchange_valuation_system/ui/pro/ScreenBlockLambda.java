/*
 * Lets Compose rerun a screen that needs a view model, a no-argument action and a one-argument
 * callback: variant 0 recomposes the planner-analytics screen with selection, any other variant
 * the pro hub screen. invoke casts its first argument to Composer and unboxes the second as an
 * int, then passes both after the captured values and changed flags.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ValuationViewModel;

public final class ScreenBlockLambda implements Function2 {
    // Selects which screen is recomposed by invoke.
    public final int variant;
    public final ValuationViewModel viewModel;
    public final Function0 action;
    public final Function1 callback;
    /**
     * Captured once at construction and passed unchanged on every recomposition, alongside the
     * per-call int from invoke.
     */
    public final int changedFlags;

    /**
     * Changed flags are the fourth argument and the variant the fifth; both are ints, so the
     * compiler cannot catch them being swapped.
     */
    public ScreenBlockLambda(ValuationViewModel valuationViewModel, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.viewModel = valuationViewModel;
        this.action = function0;
        this.callback = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return PlannerAnalyticsScreensKt.recomposeScreenWithSelection(this.viewModel, this.action, this.callback, this.changedFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ProHubScreenKt.recomposeScreen(this.viewModel, this.action, this.callback, this.changedFlags, composer, intValue);
                }
        }
    }
}
