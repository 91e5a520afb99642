/*
 * Holds one l1_2 state and, when invoked with no arguments, passes it to one of seven dispute or
 * payment method handlers picked by kind, returning that handler's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.l1_2;

import zd.a_2;

/** Click lambdas that act on a single state; {@code kind} picks which handler runs. */
public final class TrustStateAction implements a_2 {
    public final int kind;
    public final l1_2 state;

    public TrustStateAction(int i, l1_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override // zd.a_2
    public final Object invoke() {
        // Kinds 0 to 5 are listed explicitly. Kind 6 and any unlisted value, negative ones
        // included, run dismissAddDialog, which is a different handler from hideAddDialog at kind
        // 4.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$DisputeDetailScreen$2$1.onActionClick(this.state);
            case 1:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3.showAddDialog(this.state);
            case 2:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3$1$3$1$3.onItemActionClick(this.state);
            case 3:
                return DisputeScreensKt.hideWithdrawDialog(this.state);
            case 4:
                return PaymentMethodsScreenKt.hideAddDialog(this.state);
            case 5:
                return PaymentMethodsScreenKt.clearPendingDelete(this.state);
            default:
                return PaymentMethodsScreenKt.dismissAddDialog(this.state);
        }
    }
}
