/*
 * Turns an (index, ScanRecord) pair into a list item key by casting both arguments and delegating
 * to itemKey.
 */
package com.milarel.scrap_exchange_valuation_system.ui.history;

import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord;

import ld.Function2;

public final class HistoryItemClickHandler implements Function2 {
    @Override
    public final Object invoke(Object index, Object item) {
        return HistoryScreenKt$HistoryScreen$3.itemKey((Integer) index, (ScanRecord) item);
    }
}
