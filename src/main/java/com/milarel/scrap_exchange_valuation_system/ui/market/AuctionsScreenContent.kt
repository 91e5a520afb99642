/*
 * Draws the auctions screen: a two-option switch above a body showing the load state of whichever
 * list the tab picks. The tab index lives in a shared mutable int, so tapping the switch writes it
 * and the next recomposition reads the live or mine slot from the view model's state. Idle shows a
 * placeholder, an error shows a retry, and a loaded list shows either a tab-specific empty message
 * or the auctions, all drawn against one current time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Gavel
import app.viewmodel.AuctionViewModel
import app.viewmodel.AuctionUiState
import app.viewmodel.loadAuctions
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

internal class AuctionsScreenContent(
    private val tab: MutableIntState,
    private val viewModel: AuctionViewModel,
    private val onOpen: (Int) -> Unit,
    private val state: State<AuctionUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Tab 0 shows the live auctions, the other tab the user's own.
        val mine = tab.intValue != 0
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The switch reads and writes the same tab state. The option order must match the
            // index test above, with 0 as Live.
            SegmentedControl(
                options = listOf("Live", "Mine"),
                selectedIndex = tab.intValue,
                onSelect = { tab.intValue = it },
                modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.md).contentMaxWidth(),
            )
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Both lists are kept in one state object and only the selected slot is read.
                // Switching tabs therefore shows whatever that slot already holds, and nothing
                // here starts a load.
                when (val s = if (mine) state.value.mine else state.value.live) {
                    // A list not loaded yet shows a six-line skeleton. On error, the retry lambda
                    // reads the tab index when it is tapped, not when it was composed, so it
                    // reloads the tab showing at that moment.
                    IdleState ->
                        Column(Modifier.padding(Spacing.screen)) { SectionSkeleton(lines = 6) }
                    is ErrorMessage -> ErrorState(s.message, Modifier.align(Alignment.Center), onRetry = { viewModel.loadAuctions(tab.intValue) })
                    is LoadedState<List<Auction>> -> {
                        val list = s.data
                        // A loaded but empty list is not the same as idle. Its wording depends on
                        // the tab, and on Mine it points the user to My listings.
                        if (list.isEmpty()) {
                            EmptyState(
                                icon = Icons.Rounded.Gavel,
                                title = if (mine) "No auctions yet" else "No live auctions",
                                message = if (mine) "To auction a lot, open it in My listings and tap \"Auction this lot\"." else "Sellers auction lots of 50 kg or more. Check back soon.",
                                modifier = Modifier.align(Alignment.Center),
                            )
                        } else {
                            // The time is captured only for a non-empty list and handed to the
                            // whole list, so every card is drawn against the same instant.
                            val now = rememberNow()
                            AuctionList(list, now, onOpen)
                        }
                    }
                }
            }
        }
    }
}
