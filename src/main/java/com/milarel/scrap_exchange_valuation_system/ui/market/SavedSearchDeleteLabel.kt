/*
 * Draws the outlined delete icon, whose accessibility description names the bound search; for
 * example, a search named "Copper" is read as "Delete Copper".
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

internal class SavedSearchDeleteLabel(
    private val search: SavedSearch,
) {
    @Composable
    operator fun invoke() {
        Icon(Icons.Outlined.Delete, contentDescription = "Delete ${search.name}")
    }
}
