/*
 * Binds updateListing to one row's key, so callers pass only the change function to apply.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.BulkRow
import app.viewmodel.DealViewModel

private class RowUpdateCallback(
    private val viewModel: DealViewModel,
    private val row: BulkRow,
) : ((BulkRow) -> BulkRow) -> Unit {
    override operator fun invoke(change: (BulkRow) -> BulkRow) =
        viewModel.updateListing(row.key, change)
}
