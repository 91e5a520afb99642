/*
 * Lets a SavedSearchViewModel's delete action be passed around as a one-argument function: the
 * untyped invoke turns its argument into an Int id and calls the typed invoke. The typed invoke
 * acts only when the state content is a LoadedState whose data is a non-null list. It first
 * publishes that list without the matching id, then launches DeleteSavedSearchAction with the id
 * and the unfiltered list on the view model's scope, using CrashReporter.coroutineHandler as
 * context.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.DeleteSavedSearchAction
import app.viewmodel.LoadedState
import app.viewmodel.SavedSearchViewModel

// Bound reference to SavedSearchViewModel::delete.
internal class DeleteSearchReference(viewModel: SavedSearchViewModel) :
    kotlin.jvm.internal.k(1, 0, SavedSearchViewModel::class.java, viewModel, "delete", "delete(I)V"),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number, so null or any other type throws ClassCastException, and a Long id
        // is cut to Int by toInt.
        invoke((p1 as Number).toInt())
        return Unit
    }

    public fun invoke(p1: Int) {
        val viewModel = receiver as SavedSearchViewModel
        val state = viewModel.state
        // Any other content, such as a state that is not loaded, makes the call do nothing.
        val loaded = state.value.content as? LoadedState<*>
        if (loaded != null) {
            @Suppress("UNCHECKED_CAST")
            val searches = loaded.data as List<SavedSearch>?
            if (searches != null) {
                // Remove the search from the shown list right away; the previous list is handed to the job.
                state.update { current ->
                    current.copy(content = LoadedState(searches.filter { search -> search.id != p1 }))
                }
                // The filter above drops every entry with that id, so ids [3, 5, 3] with p1 = 3
                // leave [5].
                viewModel.viewModelScope.launch(
                    CrashReporter.coroutineHandler,
                    block = DeleteSavedSearchAction(viewModel, p1, searches, null)
                )
            }
        }
    }
}
