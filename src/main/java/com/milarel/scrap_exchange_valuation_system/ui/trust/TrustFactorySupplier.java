/*
 * Uses no captured data besides kind. It returns the result of one of three DisputeScreensKt state
 * factories, or of TrustComponentsKt.emptyUnitAction, for the matching kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import zd.a_2;

/** Zero-argument lambdas of the trust screens; {@code kind} picks which one runs. */
public final class TrustFactorySupplier implements a_2 {
    public final int kind;

    public TrustFactorySupplier(int i) {
        this.kind = i;
    }

    @Override // zd.a_2
    public final Object invoke() {
        // Any kind above 2 or below 0 returns the empty unit action rather than failing.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.createEmptyTextState();
            case 1:
                return DisputeScreensKt.createNullReasonState();
            case 2:
                return DisputeScreensKt.createEmptyDescriptionState();
            default:
                return TrustComponentsKt.emptyUnitAction();
        }
    }
}
