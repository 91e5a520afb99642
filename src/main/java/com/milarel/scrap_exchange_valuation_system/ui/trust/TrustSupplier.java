/*
 * Returns the result of one of four fixed default actions chosen by kind, with no captured state:
 * 0, 1 and 2 come from the dispute screens, and any other kind comes from the trust components.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import functions.Action;

public final class TrustSupplier implements Action {
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.defaultDisputeAction();
            case 1:
                return DisputeScreensKt.defaultEvidenceAction();
            case 2:
                return DisputeScreensKt.defaultDetailAction();
            default:
                return TrustComponentsKt.defaultTrustAction();
        }
    }
}
