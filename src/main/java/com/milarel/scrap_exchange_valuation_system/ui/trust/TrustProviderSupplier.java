package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.BadgeProgress;

import app.backpress.m_2;

import app.viewmodel.TrustViewModel;

import zd.a_2;

/** Zero-argument lambdas that capture one value; {@code kind} picks which handler runs. */
public final class TrustProviderSupplier implements a_2 {
    public final int kind;
    public final Object target;

    public TrustProviderSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // zd.a_2
    public final Object invoke() {
        // target is cast per kind: kind 0 needs a TrustViewModel, kind 1 a BadgeProgress, any other
        // kind an m_2. A mismatch throws only when invoked.
        switch (this.kind) {
            case 0:
                return TransactionScreensKt$TransactionsScreen$3.onRetryClick((TrustViewModel) this.target);
            case 1:
                return TrustComponentsKt$BadgeTile$1.progressFraction((BadgeProgress) this.target);
            default:
                return DisputeScreensKt.launchPhotoPicker((m_2) this.target);
        }
    }
}
