/*
 * Stateless one-argument callback where the selector alone chooses among seven targets, and each
 * target casts the argument to its own type. The types are Boolean for cases 0 and 5,
 * ScheduleScope for 1, String for 2, a byte array for 3, PendingChat for 4 and Integer for the
 * default.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.viewmodel.PendingChat;

import schedule.ScheduleScope;

import functions.Function1;

public final class OfferValueAction implements Function1 {
    public final int i;

    public OfferValueAction(int i2) {
        this.i = i2;
    }

    @Override
    public final Object invoke(Object p0) {
        // Values above 5, and negatives, all reach the default Integer branch.
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$16$lambda$7((Boolean) p0);
            case 1:
                return OfferHubScreenKt.describeVoiceNote$lambda$66((ScheduleScope) p0);
            case 2:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$6((String) p0);
            case 3:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$5((byte[]) p0);
            case 4:
                return OfferHubScreenKt.preparePendingMessages$lambda$64((PendingChat) p0);
            case 5:
                return OfferHubScreenKt.MyOffersTabContent$lambda$33$lambda$16$lambda$12((Boolean) p0);
            default:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$6$lambda$5((Integer) p0);
        }
    }
}
