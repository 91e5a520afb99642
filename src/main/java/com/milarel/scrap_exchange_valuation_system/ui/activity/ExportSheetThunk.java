/*
 * Binds an export callback and a sheet state into a no-argument action whose variant picks the
 * export call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import y1.a1_2;

public final class ExportSheetThunk implements Function0 {
    public final a1_2 sheetState;
    public final Function2 callback;
    public final int variant1;

    public ExportSheetThunk(int i, Function2 function2, a1_2 state) {
        this.variant1 = i;
        this.sheetState = state;
        this.callback = function2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant1) {
            case 0:
                return StatementExportKt$ExportSheet$1.exportPdf(this.callback, this.sheetState);
            // Every variant other than 0 goes to exportCsv, so only 0 reaches exportPdf.
            default:
                return StatementExportKt$ExportSheet$1.exportCsv(this.callback, this.sheetState);
        }
    }
}
