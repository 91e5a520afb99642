/*
 * Captures a list and, on invoke(), hands it to pageCount for kind 0 or to selectedMonthState for
 * any other kind, returning whatever that helper produces.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import java.util.List;

public final class TimelineAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final List items;

    public TimelineAction(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TimelineScreenKt$JourneyPhotoScreen$2.pageCount(items);
            default:
                return StatementExportKt.selectedMonthState(items);
        }
    }
}
