/*
 * Draws the two tabs inside the dealer panel's TabRow and is where selectedSubTab gets written.
 * Tapping a tab stores 0 for inventory or 1 for reviews, and DealerDetailsPanelContent reads that
 * value to choose its list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

/** Slot content: switches between Inventory / Reviews sub-tab labels. */
internal class DealerSubTabsContent(private val selectedSubTab: MutableIntState, private val dealer: DealerProfile) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Tab(
                selectedSubTab.intValue == 0,
                { selectedSubTab.intValue = 0 },
                text = { Text(stringResource(R.string.map_tab_inventory)) }
        )
        // Index 1 must stay paired with the panel's non-zero branch; the label text comes from
        // ReviewsTabContent.
        Tab(
                selectedSubTab.intValue == 1,
                { selectedSubTab.intValue = 1 },
                text = { ReviewsTabContent(dealer)() }
        )
    }
}
