/*
 * Binds a saved search's id to onDelete as a no-argument callback; invoking it calls onDelete with
 * that id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

internal class SavedSearchDeleteAction(
    private val onDelete: (Int) -> Unit,
    private val search: SavedSearch,
) : () -> Unit {
    override fun invoke() {
        onDelete(search.id)
    }
}
