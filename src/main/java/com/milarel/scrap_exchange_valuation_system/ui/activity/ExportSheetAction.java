/*
 * Captures a state value and an export callback and, on invoke(), runs the primary export for kind
 * 0 or the secondary export for any other kind, passing both captured values each time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

public final class ExportSheetAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 state;
    public final zd.e_2 onExport;

    public ExportSheetAction(int kind, l1_2 state, zd.e_2 onExport) {
        this.kind = kind;
        this.state = state;
        this.onExport = onExport;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StatementExportKt$ExportSheet$1.exportPrimary(state, onExport);
            default:
                return StatementExportKt$ExportSheet$1.exportSecondary(state, onExport);
        }
    }
}
