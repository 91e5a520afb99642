/*
 * Turns an integer variant and two captured objects into one no-argument callback; invoke casts
 * both objects to the types the chosen branch expects and returns that helper's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import viewmodel.ActivityViewModel;

import y1.a1_2;

public final class ActionThunk implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public ActionThunk(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return StatementExportKt$ExportSheet$1.selectMonth((StatementMonth) this.first, (a1_2) this.second);
            case 1:
                return ActivityHubScreenKt.openAchievements((ActivityViewModel) this.first, (Function1) this.second);
            case 2:
                return EarningsAnalysisScreenKt.reloadEarnings((ActivityViewModel) this.first, (a1_2) this.second);
            // Any variant other than 0 to 2 lands here, with first cast to Function1 and second to
            // QuickActionItem; other types throw ClassCastException when invoked.
            default:
                return QuickActionsKt.invokeQuickAction((Function1) this.first, (QuickActionItem) this.second);
        }
    }
}
