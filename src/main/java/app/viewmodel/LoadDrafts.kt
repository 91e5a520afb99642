/*
 * Loads the user's drafts in the view model's scope, raising a loading flag while the repository
 * call runs, then storing either the drafts or a user-facing error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch

fun ListingViewModel.loadDrafts() { viewModelScope.launch(CrashReporter.coroutineHandler) {
    // Clearing error here drops any message left by an earlier failed load.
    _uiState.update { it.copy(isLoading = true, error = null) }
    when (val result = repository.getMyDrafts()) {
        is ApiResult.Success -> _uiState.update {
            it.copy(isLoading = false, drafts = result.data)
        }
        is ApiResult.Error -> _uiState.update {
            it.copy(isLoading = false, error = result.error.getUserMessage())
        }
        is ApiResult.Loading -> _uiState.update { it.copy(isLoading = false) }
    }
} }
