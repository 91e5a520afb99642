/*
 * Defers a load request for one item on the TrustViewModel: kind 0 loads a dispute and any other
 * kind loads a transaction, both by the stored itemId.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.viewmodel.TrustViewModel;

import functions.Action;

public final class TrustDetailSupplier implements Action {
    public final TrustViewModel viewModel;
    public final int itemId;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * The int arguments come as itemId then kind, so new TrustDetailSupplier(vm, 42, 0) loads
     * dispute 42.
     */
    public TrustDetailSupplier(TrustViewModel trustViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = trustViewModel;
        this.itemId = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$DisputeDetailScreen$3.loadDispute(this.viewModel, this.itemId);
            default:
                return TransactionScreensKt$TransactionDetailScreen$3.loadTransaction(this.viewModel, this.itemId);
        }
    }
}
