/*
 * Captures a view model and a string so a dealer-network suggestion can be accepted (variant 0) or
 * dismissed (any other variant), each call receiving the same view model and string and returning
 * that function's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function0;

import app.viewmodel.ValuationViewModel;

public final class NetworkNameAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final ValuationViewModel viewModel;
    public final String value;

    public NetworkNameAction(ValuationViewModel valuationViewModel, String str, int i) {
        this.variant = i;
        this.viewModel = valuationViewModel;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.accept(this.viewModel, this.value);
            default:
                return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.dismiss(this.viewModel, this.value);
        }
    }
}
