package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.viewmodel.TrustViewModel;

import zd.a_2;

/** Detail screen lambdas that capture a holder and an id; {@code kind} picks which screen's handler runs. */
public final class TrustDetailAction implements a_2 {
    public final int kind;
    public final int id;
    public final TrustViewModel holder;

    /**
     * The id comes second and the kind last. Both are int, so swapping them still compiles but
     * runs the wrong screen or id.
     */
    public TrustDetailAction(TrustViewModel stateHolder, int i, int i2) {
        this.kind = i2;
        this.holder = stateHolder;
        this.id = i;
    }

    @Override // zd.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$DisputeDetailScreen$3.reloadDispute(this.holder, this.id);
            default:
                return TransactionScreensKt$TransactionDetailScreen$3.reloadTransaction(this.holder, this.id);
        }
    }
}
