package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Saves a search alert; isSaving holds while the request runs (see createSavedSearch). */
fun SavedSearchViewModel.save(request: SavedSearchRequest) {
    state.update { it.copy(isSaving = true, saved = null, message = null) }
    viewModelScope.launch(CrashReporter.coroutineHandler) { createSavedSearch(request) }
}

/** Turns one alert on or off: the row changes at once, then the server (see SavedSearchToggleJob). */
fun SavedSearchViewModel.toggleSearch(search: SavedSearch, active: Boolean) {
    mapSearch(SavedSearchToggle(active, 0), search.id)
    viewModelScope.launch(CrashReporter.coroutineHandler) { SavedSearchToggleJob(this@toggleSearch, search.id, active)() }
}
