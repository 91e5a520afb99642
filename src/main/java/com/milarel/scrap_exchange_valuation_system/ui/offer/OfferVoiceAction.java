/*
 * One-argument callback over a captured long. Selector 0 passes the long with a ScheduleScope to
 * the voice duration formatter, and any other value writes it into an AttributeBuilder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import schedule.ScheduleScope;

import functions.Function1;

public final class OfferVoiceAction implements Function1 {
    public final int i;
    public final long s;

    public OfferVoiceAction(long j, int i2) {
        this.i = i2;
        this.s = j;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            case 0:
                return ChatAttachmentsKt.formatVoiceDuration$lambda$66$lambda$65(this.s, (ScheduleScope) p0);
            default:
                ((attributes.AttributeBuilder) p0).put(keys.AttributeKeys.VALUE, this.s);
                // This branch stores the long under AttributeKeys.VALUE and returns null instead
                // of a result.
                return null;
        }
    }
}
