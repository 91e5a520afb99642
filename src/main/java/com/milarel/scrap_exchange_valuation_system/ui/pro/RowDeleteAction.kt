/*
 * Removes the row with the captured key from the bulk state. filterNot drops every row with that
 * key, and if none match, the list stays the same.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.BulkRow
import app.viewmodel.DealViewModel
import kotlinx.coroutines.flow.update

private class RowDeleteAction(
    private val viewModel: DealViewModel,
    private val row: BulkRow,
) : () -> Unit {
    override fun invoke() {
        val targetKey = row.key
        viewModel._state.update {
            it.copy(
                bulk = it.bulk.copy(
                    rows = it.bulk.rows.filterNot { it.key == targetKey },
                ),
            )
        }
    }
}
