/*
 * Renders one suggestion row of the lazy list. invoke takes the suggestion at the given index and
 * draws WatchlistSuggestionSlot for it inside an AppCard with small padding, passing along the
 * view model and the screen state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.viewmodel.DealerNetworkUiState
import app.viewmodel.ValuationViewModel

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Lazy list row for one network suggestion, shown in a card. */
internal class SuggestionItemContent(
    private val items: List<NetworkSuggestion>,
    private val viewModel: ValuationViewModel,
    private val uiState: State<DealerNetworkUiState>,
) {
  @Composable
  operator fun invoke(index: Int) {
    // The index must lie within items, which holds because the list's item count is items.size.
    val suggestion = items[index]
    AppCard(contentPadding = Spacing.sm) {
      WatchlistSuggestionSlot(suggestion, viewModel, uiState)()
    }
  }
}
