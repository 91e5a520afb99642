/*
 * Draws the dealer network screen body from the load state in uiState: a five-row skeleton while
 * idle, a centred error with a retry action on failure, and a lazy list once loaded. For the
 * loaded case, populateLazyList fills the list. For suggestions and for contacts it builds a row
 * renderer, a key mapper and a content-type mapper over the same list, so the count, keys and rows
 * line up index by index. uiState supplies both the load state and the suggestions, and editing is
 * handed to each contact row so that row can mark its contact as the one being edited.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.viewmodel.DealerNetworkUiState
import app.viewmodel.ErrorMessage
import app.viewmodel.IdleState
import app.viewmodel.LoadedState
import app.viewmodel.ValuationViewModel

import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Scaffold body of the dealer network screen, laid out inside the scaffold padding. */
internal class DealerNetworkScreenSlot(
    private val viewModel: ValuationViewModel,
    private val uiState: State<DealerNetworkUiState>,
    private val onOpenProfile: ((NetworkContact) -> Unit)?,
    private val editing: MutableState<NetworkContact?>,
) {
  @Composable
  operator fun invoke(padding: PaddingValues) {
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
      // Reading uiState.value during composition recomposes this body when the state changes; any
      // state not matched below leaves the Box empty.
      when (val state = uiState.value.state) {
        IdleState -> {
          Column(modifier = Modifier.padding(Spacing.screen)) {
            SectionSkeleton(rows = 5)
          }
        }

        is ErrorMessage -> {
          // Retrying is delegated to the view model; the error sits centred within the padded Box.
          ErrorState(
            state.message,
            Modifier.align(Alignment.Center),
            { viewModel.retryLoad() },
          )
        }

        is LoadedState<*> -> {
          // The list fills the Box but is width-capped by contentMaxWidth, with Spacing.screen
          // inset on all four sides and Spacing.md between rows.
          LazyColumn(
            modifier = Modifier.fillMaxSize().contentMaxWidth(),
            contentPadding = PaddingValues(
              start = Spacing.screen,
              top = Spacing.screen,
              end = Spacing.screen,
              bottom = Spacing.screen,
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
          ) {
            populateLazyList(this, state)
          }
        }
      }
    }
  }

  // Suggestions (when any), the controls row, an empty hint and the contacts keyed by dealer id.
  private fun populateLazyList(scope: LazyListScope, state: LoadedState<*>) {
    // Both the header and the suggestion rows are left out entirely when there are no suggestions.
    if (!uiState.value.suggestions.isEmpty()) {
      scope.item(key = "suggest-header") { SuggestionsHeader() }
      val suggestions = uiState.value.suggestions
      val suggestionContent = SuggestionItemContent(suggestions, viewModel, uiState)
      // Suggestion keys are pairs so they cannot clash with contact keys, which are bare dealer
      // ids; for dealer id 7 the suggestion key is ("s", 7) and the contact key is 7.
      scope.items(
        suggestions.size,
        ItemKeyLambda({ suggestion: NetworkSuggestion -> "s" to suggestion.dealerId }, suggestions),
        ContentTypeLambda(NoContentType, suggestions),
      ) { index -> suggestionContent(index) }
    }
    // The controls row is added in every loaded state, even when there are no contacts.
    scope.item(key = "controls") { DealerNetworkControls(state, viewModel, uiState)() }
    // state.data is cast to DealerNetwork here and below, so loaded data of another type throws
    // ClassCastException.
    if ((state.data as DealerNetwork).items.isEmpty()) {
      scope.item(key = "empty") { DealerNetworkEmptyState(uiState)() }
    }
    val contacts = (state.data as DealerNetwork).items
    val contactContent = ContactItemContent(contacts, onOpenProfile, editing)
    // Each contact's dealerId becomes its list key, so dealer ids must be unique within the
    // contacts.
    scope.items(
      contacts.size,
      ItemKeyLambda({ contact: NetworkContact -> contact.dealerId }, contacts),
      ContentTypeLambda(NoContentType, contacts),
    ) { index -> contactContent(index) }
  }
}
