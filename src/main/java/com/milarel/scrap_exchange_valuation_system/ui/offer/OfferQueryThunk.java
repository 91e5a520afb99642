/*
 * Zero-argument callback with no captured data. The selector alone chooses one of six static offer
 * hub targets, and invoke returns whatever that target returns.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function0;

public final class OfferQueryThunk implements Function0 {
    public final int i;

    public OfferQueryThunk(int i2) {
        this.i = i2;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 4 are listed; 5 and any other value, negatives included, reach the
        // pending-messages target in the default branch.
        switch (this.i) {
            case 0:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$13$lambda$12$lambda$10();
            case 1:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$13$lambda$12$lambda$7();
            case 2:
                return OfferHubScreenKt.doNothing();
            case 3:
                return OfferHubScreenKt.prepareIsNearBottom$lambda$63$lambda$59$lambda$58$lambda$57();
            case 4:
                return OfferHubScreenKt.MyOffersTabContent$lambda$33$lambda$16$lambda$15$lambda$14();
            default:
                return OfferHubScreenKt.preparePendingMessages$lambda$64$lambda$60$lambda$19$lambda$18$lambda$17();
        }
    }
}
