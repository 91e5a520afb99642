/*
 * Receives a boxed tab index and forwards it, with the stored view model, to a tab handler: the
 * cases screen's for kind 0, or the marketplace health screen's for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

/** Tab selection handlers of the cases and marketplace health screens. */
public final class IndexedScreenConsumer implements ld.c_2 {
    public final int kind;
    public final GuardianViewModel viewModel;

    public IndexedScreenConsumer(GuardianViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object index) {
        int i = kind;
        // Unboxing happens before the switch, so a null index throws NullPointerException
        // whichever kind is set.
        int intValue = (Integer) index;
        switch (i) {
            case 0:
                return CaseScreensKt$CasesScreen$3.onTabSelected(viewModel, intValue);
            default:
                return GuardianHomeScreensKt$MarketplaceHealthScreen$3.onTabSelected(viewModel, intValue);
        }
    }
}
