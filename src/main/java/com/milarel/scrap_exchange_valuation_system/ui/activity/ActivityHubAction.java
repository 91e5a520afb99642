/*
 * Bundles two captured values with a kind number and, when invoke() is called with no arguments,
 * forwards them to one of four screen helpers, casting each value to the type that helper expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel2;

public final class ActivityHubAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Read as a StatementMonth, an AnnouncementsViewModel2 or a zd.c_2, depending on kind; a
     * mismatch throws ClassCastException inside invoke(), not at construction.
     */
    public final Object first;
    public final Object second;

    public ActivityHubAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StatementExportKt$ExportSheet$1.selectMonth((StatementMonth) first, (l1_2) second);
            case 1:
                {
                    AnnouncementsViewModel2 viewModel = (AnnouncementsViewModel2) first;
                    zd.c_2 onOpen = (zd.c_2) second;
                    return ActivityHubScreenKt.openSelected(viewModel, onOpen);
                }
            case 2:
                {
                    AnnouncementsViewModel2 viewModel2 = (AnnouncementsViewModel2) first;
                    l1_2 state = (l1_2) second;
                    return EarningsAnalysisScreenKt.applySelection(viewModel2, state);
                }
            default:
                // Any kind other than 0, 1 or 2 lands here, and here the zd.c_2 sits in first,
                // whereas case 1 expects it in second.
                return QuickActionsKt.clickItem((zd.c_2) first, (QuickActionItem) second);
        }
    }

}
