/*
 * Removes a saved search by id from the view model's loaded list, then launches
 * DeleteSavedSearchAction in the view model's scope. The state changes before the action starts.
 * If the searches are not loaded or the list is null, nothing is changed or launched.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import kotlinx.coroutines.launch
import app.viewmodel.DeleteSavedSearchAction
import app.viewmodel.LoadedState
import app.viewmodel.SavedSearchViewModel

internal class SavedSearchDeleteFunction(
    private val receiver: SavedSearchViewModel
) : Function1<Int, Unit> {
    override operator fun invoke(id: Int) {
        val viewModel = receiver
        val stateFlow = viewModel.state
        val searches = stateFlow.value.searches
        if (searches !is LoadedState) return
        // This first read only serves as an early exit; current is replaced by the list from the
        // attempt that succeeds.
        var current = searches.value as List<SavedSearch>? ?: return
        // Remove the search from the loaded list, retrying if the state changed concurrently
        while (true) {
            val state = stateFlow.value
            val latestSearches = state.searches
            if (latestSearches !is LoadedState) return
            val latest = latestSearches.value as List<SavedSearch>? ?: return
            val remaining = ArrayList<SavedSearch>()
            // Each retry filters the list in the state read at the start of that attempt.
            for (search in latest) {
                if (search.id != id) {
                    remaining.add(search)
                }
            }
            // compareAndSet fails if the state was replaced after it was read, and the loop then
            // rereads it. Every entry with a matching id is dropped, so ids [1,2,3] with id 2
            // leave [1,3], and the action still gets [1,2,3].
            if (stateFlow.compareAndSet(state, state.copy(searches = LoadedState(remaining)))) {
                current = latest
                break
            }
        }
        val scope = viewModel.viewModelScope
        val handler = CrashReporter.coroutineHandler
        scope.launch(handler) { DeleteSavedSearchAction(viewModel, id, current)() }
    }
}
