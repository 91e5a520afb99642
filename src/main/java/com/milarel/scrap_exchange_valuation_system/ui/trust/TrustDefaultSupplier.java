/*
 * Binds a MutableState to one of seven no-argument actions on the dispute and payment method
 * screens: showing or hiding the evidence form, opening or dismissing the add dialog, and toggling
 * or closing the type menu. Kind picks the action. Values 0 to 5 each have their own branch, and
 * any other value closes the type menu. Each instance always calls its target with the state
 * object it was built with.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import runtime.MutableState;

import functions.Action;

public final class TrustDefaultSupplier implements Action {
    public final MutableState state;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustDefaultSupplier(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$DisputeDetailScreen$2$1.showEvidenceForm(this.state);
            case 1:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3.showAddDialog(this.state);
            case 2:
                return PaymentMethodsScreenKt$PaymentMethodsScreen$3$1$3$1$3.openAddDialog(this.state);
            case 3:
                return DisputeScreensKt.hideEvidenceForm(this.state);
            case 4:
                return PaymentMethodsScreenKt.dismissAddDialog(this.state);
            case 5:
                return PaymentMethodsScreenKt.toggleTypeMenu(this.state);
            // Every kind not listed above ends here, including 6 and any negative value.
            default:
                return PaymentMethodsScreenKt.closeTypeMenu(this.state);
        }
    }
}
