/*
 * Adapts a two-argument Function2 call into HistoryScreenKt$HistoryScreen$3.itemKey, casting the
 * arguments to an Integer index and a ScanRecord.
 */
package com.milarel.scrap_exchange_valuation_system.ui.history;

import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord;

import zd.Function2;

public final class HistoryRecordAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return HistoryScreenKt$HistoryScreen$3.itemKey((Integer) obj, (ScanRecord) obj2);
    }
}
