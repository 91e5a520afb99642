/*
 * Binds a saved search's id to onToggle, so each checked change is forwarded as onToggle(id,
 * checked).
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

internal class SavedSearchToggleAction(
    private val onToggle: (Int, Boolean) -> Unit,
    private val search: SavedSearch,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onToggle(search.id, checked)
    }
}
