package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch

private class SavedSearchDeleteIcon(
    private val search: SavedSearch
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The description includes the search name, so each delete icon in a list is announced
        // distinctly.
        Icon(x9.pd_2.a(), "Delete ${search.name}")
    }
}
