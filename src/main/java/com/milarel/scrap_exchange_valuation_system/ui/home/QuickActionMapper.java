/*
 * Puts one of two single-argument home screen callbacks behind a common function interface, with
 * the branch chosen by the index given at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home;

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem;

import ld.Function1;

import r3.ScheduleScope;

public final class QuickActionMapper implements Function1 {
    public final int caseIndex;

    public QuickActionMapper(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 expects a ScheduleScope; any other index expects a QuickActionItem, and a
        // mismatched argument throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return HomeScreenKt$HomeScreen$17$1$1.openScheduleScope((ScheduleScope) obj);
            default:
                return HomeScreenKt.mapQuickAction((QuickActionItem) obj);
        }
    }
}
