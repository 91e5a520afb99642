/*
 * Adapts a one-argument callback: it casts the argument to ScheduleScope, hands it to
 * ConnectionBannerKt$ConnectionBanner$1.applyScope and returns that call's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import ld.Callback1;

import r3.ScheduleScope;

public final class ConnectionBannerAdapter implements Callback1 {
    @Override
    public final Object invoke(Object obj) {
        return ConnectionBannerKt$ConnectionBanner$1.applyScope((ScheduleScope) obj);
    }
}
