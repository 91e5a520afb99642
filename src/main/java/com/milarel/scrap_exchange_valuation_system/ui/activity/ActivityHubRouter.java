package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.milarel.scrap_exchange_valuation_system.data.model.EarningsAnalysis;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActivityHubRouter implements Function2 {
    public final EarningsAnalysis analysis;
    public final Function0 callback;
    public final int index;
    public final int variant;

    public ActivityHubRouter(EarningsAnalysis earningsAnalysis, Function0 action, int i, int i10) {
        this.variant = i10;
        this.analysis = earningsAnalysis;
        this.callback = action;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer and flags are cast before the switch, so a bad argument fails the same way
        // in both branches. Both variants recompose the preview with its captured changed flags.
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                ActivityHubScreenKt.EarningsPreview(this.analysis, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            default:
                ActivityHubScreenKt.EarningsPreview(this.analysis, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
