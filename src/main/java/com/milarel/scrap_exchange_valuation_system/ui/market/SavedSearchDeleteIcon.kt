/*
 * Draws the delete icon for one saved search, with a description that names the search so screen
 * readers say which entry it belongs to.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

private class SavedSearchDeleteIcon(
    private val search: SavedSearch
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Filled.Delete, "Delete ${search.name}")
    }
}
