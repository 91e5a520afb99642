/*
 * Shows the guardian's open disputes in a padded full-size box and picks what to show from the
 * disputes field of the observed UI state. An idle state shows a five-row skeleton. An error shows
 * a centered message whose retry calls loadDisputes on the view model. A loaded state shows either
 * an empty notice or a lazy column of DisputeRow items. Each row gets the open-user callback, the
 * shared deciding state and the UI state, so the dispute being decided is tracked outside this
 * class.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.ui.compose2.v6_2
import app.viewmodel.ErrorMessage
import viewmodel.GuardianUiState
import viewmodel.GuardianViewModel
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

class DisputesListLambda(
    private val viewModel: GuardianViewModel,
    private val onOpenUser: (String) -> Unit,
    private val uiState: State<GuardianUiState>,
    private val deciding: MutableState<OpenDispute?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Reading uiState.value here makes the box recompose each time the view model
            // publishes a new disputes state.
            when (val state = uiState.value.disputes) {
                // IdleState shows a loading placeholder instead of a blank screen.
                IdleState -> Column(Modifier.padding(Spacing.screen)) {
                    SectionSkeleton(rows = 5)
                }

                is ErrorMessage -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = viewModel::loadDisputes,
                )

                is LoadedState -> page(state)
            }
        }
    }

    /**
     * This is a BoxScope extension so the empty notice can call align to center itself in the
     * parent box.
     */
    @Composable
    private fun BoxScope.page(state: LoadedState<List<OpenDispute>>) {
        // A loaded but empty list shows the centered notice instead of an empty lazy column.
        if (state.data.isEmpty()) {
            EmptyState(
                v6_2.b(), "No open disputes",
                Modifier.align(Alignment.Center), "When a buyer or seller disputes a deal, it lands here."
            )
            // Returning early keeps the LazyColumn from also being composed under the notice.
            return
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().contentMaxWidth(),
            contentPadding = PaddingValues(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            // Keying by dispute id keeps each row's state with its dispute when the list reloads
            // and items shift. Duplicate ids would make LazyColumn throw.
            items(state.data, key = { it.id }) { dispute ->
                DisputeRow(dispute, onOpenUser, deciding, uiState)
            }
        }
    }
}
