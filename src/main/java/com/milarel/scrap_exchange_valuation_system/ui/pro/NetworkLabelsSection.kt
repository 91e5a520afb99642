/*
 * Draws the network section header, a scrollable row of sort chips, and, when the loaded network
 * has any labels, a second row of label filter chips. Chip selection is read from the shared
 * CommunityUiState, and each click goes back through DealViewModel.updateFilters with only the
 * changed field. Callers must pass a LoadedState, since the labels are read through a cast.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CommunityUiState
import app.viewmodel.DealViewModel
import app.viewmodel.LoadState
import app.viewmodel.LoadedState

/**
 * "Your network" header with the sort chips and, when the network has labels, the label filter chips. Expects the network
 * to be loaded.
 */
internal class NetworkLabelsSection(
    private val net: LoadState,
    private val viewModel: DealViewModel,
    private val uiState: State<CommunityUiState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            SectionHeader(title = "Your network")
            // Sort chips.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Each SORTS entry is destructured into a sort key and its chip text; a chip is
                // selected when its key equals the current sort.
                SORTS.forEach { (key, label) ->
                    ChoiceChip(label = label, selected = uiState.value.sort == key, onClick = { viewModel.updateFilters(sort = key) })
                }
            }
            // Label filter chips, shown only when the network has labels.
            val labels = (net as LoadedState<DealerNetwork>).data.labels
            // With no labels the filter row is left out, so the sort row is the last thing shown.
            if (labels.isNotEmpty()) {
                // This row gets its own rememberScrollState, so it scrolls apart from the sort
                // row.
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // The All chip is selected when no label filter is set, and clicking it clears
                    // the filter.
                    ChoiceChip(
                        label = "All",
                        selected = uiState.value.labelFilter == null,
                        onClick = { viewModel.updateFilters(label = null) }
                    )
                    // One chip per label, selected when it equals labelFilter; with labels copper
                    // and brass and filter brass, only the brass chip is selected and All is not.
                    labels.forEach { label ->
                        ChoiceChip(
                            label = label,
                            selected = uiState.value.labelFilter == label,
                            onClick = { viewModel.updateFilters(label = label) }
                        )
                    }
                }
            }
        }
    }
}
