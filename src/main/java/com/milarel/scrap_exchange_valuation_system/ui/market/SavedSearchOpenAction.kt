/*
 * Binds a saved search's id to onOpen as a no-argument callback; invoking it calls onOpen with
 * that id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

internal class SavedSearchOpenAction(
    private val onOpen: (Int) -> Unit,
    private val search: SavedSearch,
) : () -> Unit {
    override fun invoke() {
        onOpen(search.id)
    }
}
