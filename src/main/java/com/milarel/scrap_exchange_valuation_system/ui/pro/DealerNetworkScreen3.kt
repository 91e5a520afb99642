/*
 * Shows a dealer network screen that starts a load whenever the active role changes and collects
 * the view model's dealer network state. Its load state picks a skeleton, an error with retry, or
 * a lazy list. The list builder adds suggestion rows when present, then a controls item, then an
 * empty placeholder or one card per contact. One remembered editing state joins the cards and the
 * edit dialog: a card writes its contact into it, and the dialog gets the same state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.BulkCreateViewModel
import app.viewmodel.ErrorLoadState
import app.viewmodel.IdleLoadState
import app.viewmodel.LoadState
import app.viewmodel.LoadedState

/**
 * Error retry calls this. It runs loadDealerNetwork.
 */
private fun refresh(vm: BulkCreateViewModel) {
    // Returns nothing; the screen sees the outcome only through dealerNetworkState, which it
    // collects.
    vm.loadDealerNetwork()
}

/**
 * Precondition: loadState must be a LoadedState whose data is a DealerNetwork, or the casts below
 * throw; the screen calls this only from its LoadedState branch.
 */
private fun LazyListScope.buildLazyList(
    loadState: LoadState,
    uiState: State<DealerNetworkState>,
    viewModel: BulkCreateViewModel,
    onOpenProfile: ((NetworkContact) -> Unit)?,
    editing: MutableState<NetworkContact?>
) {
    // Suggestion header and rows, only when there are suggestions
    if (uiState.value.suggestions.isNotEmpty()) {
        item(key = "suggest-header") { renderSuggestionHeader() }
        // The "s" suffix keeps suggestion keys apart from contact keys
        items(uiState.value.suggestions, key = { s -> "${s.dealerId}s" }) { s ->
            AppCard(contentPadding = Spacing.sm) {
                renderSuggestionRow(s, uiState, viewModel)
            }
        }
    }
    // The controls item is added in every loaded state, even when there are no contacts, so it
    // stays on screen when the list is empty.
    item(key = "controls") { renderDealerListWithOpt(loadState, uiState, viewModel) }
    // The star projection loses the data type, so this second cast names it.
    val data = (loadState as LoadedState<*>).data as DealerNetwork
    // items() on an empty list adds nothing, so the placeholder is the only thing after the
    // controls in that case.
    if (data.items.isEmpty()) item(key = "empty") { renderEmptyDealerList(uiState) }
    // Keys must be unique within the list, which makes dealerId a required one-per-contact value;
    // when onOpenProfile is null, each card gets a null open callback.
    items(data.items, key = { it.dealerId }) { contact ->
        ContactCard(
            contact,
            { editing.value = contact },
            onOpenProfile?.let { open -> { open(contact) } }
        )
    }
}

/**
 * The role is the LaunchedEffect key, so a role change cancels the running effect and starts a new
 * load.
 */
@Composable
fun DealerNetworkScreen(
    activeRole: Role,
    viewModel: BulkCreateViewModel,
    onOpenProfile: ((NetworkContact) -> Unit)? = null
) {
    // Load dealers once per role
    LaunchedEffect(activeRole) { viewModel.loadDealerNetwork() }

    val uiState = viewModel.dealerNetworkState.collectAsState()
    // remember keeps the contact being edited across recompositions; null means no contact is set.
    val editing = remember { mutableStateOf<NetworkContact?>(null) }
    dealerEditDialog(viewModel, editing)
    ScreenScaffold(title = "Dealer Network") { padding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            val contentWidth = Modifier.fillMaxSize().contentMaxWidth()
            // Each branch reads the loadState of the latest collected state, so a new state swaps
            // the content.
            when (val state = uiState.value.loadState) {
                // While idle, five skeleton rows stand in for the list.
                IdleLoadState -> Column(
                    modifier = Modifier.padding(Spacing.screen),
                    verticalArrangement = Arrangement.Top
                ) { SectionSkeleton(count = 5) }
                is ErrorLoadState -> ErrorState(
                    message = state.message,
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = { refresh(viewModel) }
                )
                is LoadedState<*> -> {
                    LazyColumn(
                        modifier = contentWidth,
                        contentPadding = PaddingValues(Spacing.screen),
                        verticalArrangement = Arrangement.spacedBy(Spacing.md)
                    ) {
                        buildLazyList(
                            loadState = state,
                            uiState = uiState,
                            viewModel = viewModel,
                            onOpenProfile = onOpenProfile,
                            editing = editing
                        )
                    }
                }
            }
        }
    }
}
