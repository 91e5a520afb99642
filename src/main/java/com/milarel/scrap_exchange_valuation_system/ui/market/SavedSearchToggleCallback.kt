/*
 * Adapts a plain Boolean change callback into onToggle, tagging each new value with the id of the
 * bound search.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

private class SavedSearchToggleCallback(
    private val onToggle: (Int, Boolean) -> Unit,
    private val search: SavedSearch
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggle(search.id, value)
    }
}
