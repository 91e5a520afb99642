/*
 * Toggles a saved search's active flag for a SavedSearchViewModel: it applies the flag to the
 * state with mapSearch, then runs SavedSearchToggler in the view model's scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import app.viewmodel.SavedSearchToggle
import app.viewmodel.SavedSearchToggler
import app.viewmodel.SavedSearchViewModel

internal class SavedSearchToggleFunction(
    private val receiver: SavedSearchViewModel
) : Function2<Int, Boolean, Unit> {
    override operator fun invoke(id: Int, active: Boolean) {
        // Update the local state first, then persist the change in the background
        receiver.mapSearch(SavedSearchToggle(active, 0), id)
        val scope = receiver.viewModelScope
        val handler = CrashReporter.coroutineHandler
        // Failures in this coroutine go to the crash reporter's handler.
        scope.launch(handler) { SavedSearchToggler(receiver, id, active).toggle() }
    }
}
