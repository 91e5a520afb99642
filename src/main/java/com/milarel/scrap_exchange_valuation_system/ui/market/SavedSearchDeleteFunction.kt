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
        // Nothing is removed or deleted unless the list is loaded. A null list also returns early.
        if (searches !is LoadedState) return
        val current = searches.value as List<*>? ?: return
        // Remove the search from the loaded list, retrying if the state changed concurrently
        while (true) {
            val state = stateFlow.value
            val remaining = ArrayList<SavedSearch>()
            // Each retry filters this same snapshot, not the list in the newer state.
            for (item in current) {
                val search = item as SavedSearch
                if (search.id != id) {
                    remaining.add(search)
                }
            }
            val updated = remaining
            if (stateFlow.compareAndSet(state, state.copy(searches = LoadedState(updated)))) break
        }
        val scope = viewModel.viewModelScope
        val handler = CrashReporter.coroutineHandler
        // The job is given the list as it was before the removal.
        @Suppress("UNCHECKED_CAST")
        scope.launch(handler) { DeleteSavedSearchAction(viewModel, id, current as List<SavedSearch>)() }
    }
}
