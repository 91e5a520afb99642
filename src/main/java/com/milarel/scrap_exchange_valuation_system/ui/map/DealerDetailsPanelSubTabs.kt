/*
 * Renders the stock and reviews sub-tabs of a dealer's details panel. Both tabs read and write one
 * MutableIntState that the caller owns, where 0 means stock and 1 means reviews. A click writes
 * that tab's index, and both tabs then recompose with the new selection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

@Composable
internal fun DealerDetailsPanelSubTabs(
    selectedSubTab: MutableIntState,
    dealer: DealerProfile,
) {
    Tab(
        selected = selectedSubTabIndex(selectedSubTab) == 0,
        onClick = { selectStockTab(selectedSubTab) },
        text = { Text(stringResource(R.string.map_tab_stock)) },
    )
    // The label here is a composable rather than a fixed string, so it shows the dealer's current
    // review count.
    Tab(
        selected = selectedSubTabIndex(selectedSubTab) == 1,
        onClick = { selectReviewsTab(selectedSubTab) },
        text = { DealerDetailsPanelReviewsTab(dealer) },
    )
}

private fun selectedSubTabIndex(selectedSubTab: MutableIntState): Int = selectedSubTab.intValue

private fun selectStockTab(selectedSubTab: MutableIntState) {
    selectedSubTab.intValue = 0
}

private fun selectReviewsTab(selectedSubTab: MutableIntState) {
    selectedSubTab.intValue = 1
}
