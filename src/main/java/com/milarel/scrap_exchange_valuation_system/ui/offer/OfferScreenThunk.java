/*
 * Zero-argument callback that hands one captured MutableState to one of nine targets chosen by
 * selector. The targets lie in the chat photo, offer hub, message card and My Offers tab code.
 * Every branch passes the same single value, so a wrong selector does not fail a cast. It runs a
 * different handler on the same state instead.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function0;

import runtime.MutableState;

public final class OfferScreenThunk implements Function0 {
    public final int i;
    public final MutableState s$delegate;

    public OfferScreenThunk(int i2, MutableState mutableState) {
        this.i = i2;
        this.s$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 7 are listed; 8 and every value outside 0 to 7 go to the default branch.
        switch (this.i) {
            case 0:
                return ChatAttachmentsKt$ChatPhoto$4.invoke$lambda$1$lambda$0(this.s$delegate);
            case 1:
                return OfferHubScreenKt$OfferHubScreen$4$2.invoke$lambda$2$lambda$0(this.s$delegate);
            case 2:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$17$lambda$11$lambda$7(this.s$delegate);
            case 3:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$17$lambda$11$lambda$9(this.s$delegate);
            case 4:
                return ChatAttachmentsKt.MessageCard$lambda$44$lambda$32$lambda$29$lambda$28$lambda$27(this.s$delegate);
            case 5:
                return ChatAttachmentsKt.MessageCard$lambda$44$lambda$38$lambda$37$lambda$31$lambda$30$lambda$11(this.s$delegate);
            case 6:
                return OfferHubScreenKt.MyOffersTabContent$lambda$33$lambda$16$lambda$6$lambda$5(this.s$delegate);
            case 7:
                return OfferHubScreenKt.MyOffersTabContent$lambda$33$lambda$16$lambda$13$lambda$12(this.s$delegate);
            default:
                return OfferHubScreenKt.MyOffersTabContent$lambda$33$lambda$16$lambda$14(this.s$delegate);
        }
    }
}
