/*
 * Keeps a guardian view model and, when invoked, runs the refresh handler chosen by kind for the
 * cases, feedback inbox or marketplace health screen, passing it that view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

/** Refresh handlers of the guardian screens. */
public final class GuardianScreenSupplier implements ld.a_2 {
    public final int kind;
    public final GuardianViewModel viewModel;

    public GuardianScreenSupplier(GuardianViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 2, and every value other than 0 and 1, refreshes the marketplace health screen.
        switch (kind) {
            case 0:
                return CaseScreensKt$CasesScreen$3.onRefresh(viewModel);
            case 1:
                return CommsScreensKt$FeedbackInboxScreen$3.onRefresh(viewModel);
            default:
                return GuardianHomeScreensKt$MarketplaceHealthScreen$3.onRefresh(viewModel);
        }
    }
}
