/*
 * Fetches the earnings preview with fixed arguments and writes the outcome into the activity view
 * model's state, so a failed reload does not wipe a preview already shown.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun ActivityViewModel.loadEarnings() {
    viewModelScope.launch {
        when (val result = repository.getEarnings("90d", "sold")) {
            is ApiResult.Success -> state.update { it.copy(earningsPreview = LoadedState(result.data)) }
            is ApiResult.Error -> state.update {
                // An already loaded preview is kept; otherwise the error is shown.
                val preview = it.earningsPreview
                it.copy(earningsPreview = if (preview is LoadedState<*>) preview else ErrorState(result.error.userMessage))
            }
            // A Loading result leaves the preview as it is, with no loading marker written.
            ApiResult.Loading -> Unit
        }
    }
}
