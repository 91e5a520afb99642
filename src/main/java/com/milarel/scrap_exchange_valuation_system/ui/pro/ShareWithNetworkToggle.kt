/*
 * Writes the given share flag into the bulk state, replacing the previous value and leaving the
 * rows unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import app.viewmodel.DealViewModel
import kotlinx.coroutines.flow.update

internal class ShareWithNetworkToggle(
    private val viewModel: DealViewModel,
) : (Boolean) -> Unit {
    override fun invoke(share: Boolean) {
        viewModel._state.update { it.copy(bulk = it.bulk.copy(shareWithNetwork = share)) }
    }
}
