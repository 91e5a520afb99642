/*
 * Runs one no-argument action on a single stored subject whose type depends on kind. Kind 0
 * refreshes transactions on a TrustViewModel, 1 computes a progress fraction from a BadgeProgress,
 * and any other kind launches a picker through a LaunchCallback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.BadgeProgress;

import app.launcher.LaunchCallback;

import app.viewmodel.TrustViewModel;

import functions.Action;

public final class TrustSupplierHolder implements Action {
    public final Object subject;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustSupplierHolder(int i, Object obj) {
        this.kind = i;
        this.subject = obj;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionsScreen$3.refreshTransactions((TrustViewModel) this.subject);
            case 1:
                // The fraction is computed each time invoke runs, not when the object is built.
                return TrustComponentsKt$BadgeTile$1.progressFraction((BadgeProgress) this.subject);
            default:
                return DisputeScreensKt.launchPicker((LaunchCallback) this.subject);
        }
    }
}
