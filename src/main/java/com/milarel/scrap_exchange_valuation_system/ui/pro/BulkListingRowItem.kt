/*
 * Shows the batch controls as one lazy-list item, wiring each control to a new callback object
 * bound to the view model. The add button is offered only while room is above zero, so a room of 0
 * hides it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.BulkState
import app.viewmodel.DealViewModel

private class BulkListingRowItem(
    private val bulk: BulkState,
    private val viewModel: DealViewModel,
    private val room: Int,
    private val pick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        BatchControls(
            share = bulk.shareWithNetwork,
            onShare = ShareWithNetworkToggle(viewModel),
            canAdd = room > 0,
            onAdd = pick,
            onMaterialForAll = ApplyMaterialToAll(viewModel),
        )
    }
}
