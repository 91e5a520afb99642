package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.DealerNetwork
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSaved
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdated
import kotlinx.coroutines.flow.update

/**
 * Result callbacks that apply dealer network changes to the [ProUiState] held by a [ProViewModel].
 * When no network is loaded, the state is left unchanged.
 */
object DealerNetworkUpdater {

    /** Drops the suggestion for [dealerId] once it was saved and reloads the network. */
    fun onSuggestionSaved(viewModel: ProViewModel, dealerId: Int): (NetworkSaved) -> Unit = {
        viewModel.state.update { state ->
            state.copy(
                suggestions = state.suggestions.filterNot { suggestion: NetworkSuggestion ->
                    suggestion.dealerId == dealerId
                }
            )
        }
        viewModel.loadNetwork()
    }

    /** Removes the contact for [dealerId] from the loaded network. */
    fun onContactRemoved(viewModel: ProViewModel, dealerId: Int): (NetworkSaved) -> Unit = {
        viewModel.state.update { state ->
            val network = removed(state, dealerId) ?: return@update state
            state.copy(network = ContentState.Loaded(network))
        }
    }

    /** Writes the new label, note and listing alert of the contact for [dealerId] and rebuilds the label list. */
    fun onContactUpdated(viewModel: ProViewModel, dealerId: Int): (NetworkUpdated) -> Unit = { updated ->
        viewModel.state.update { state ->
            val network = (state.network as? LoadedState)?.data ?: return@update state
            // Only the contact matching dealerId is changed; all other contacts and the list order
            // stay the same.
            val items = network.items.map { contact: NetworkContact ->
                if (contact.dealerId == dealerId) {
                    contact.copy(
                        label = updated.label,
                        note = updated.note,
                        notifyOnListing = updated.notifyOnListing
                    )
                } else {
                    contact
                }
            }
            // Labels are rebuilt from every contact, with nulls dropped, duplicates merged and the
            // result sorted, e.g. ["b", null, "a", "b"] becomes ["a", "b"].
            val labels = items.mapNotNull { it.label }.distinct().sorted()
            state.copy(network = ContentState.Loaded(network.copy(items = items, labels = labels)))
        }
    }

    /** Returns the network with [dealerId] removed and total decremented. */
    fun removed(state: ProUiState, dealerId: Int): DealerNetwork? {
        // Returns null unless the network is loaded as Success, so callers leave the state
        // unchanged.
        val network = (state.network as? LoadedState)?.data ?: return null
        val items = network.items.filterNot { it.dealerId == dealerId }
        // Total drops by one even when no contact matched dealerId.
        return network.copy(items = items, total = network.total - 1)
    }

}
