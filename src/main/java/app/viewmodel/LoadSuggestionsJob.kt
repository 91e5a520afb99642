/*
 * Fetches suggestions and stores them on success; errors change nothing and show no message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

suspend fun DealViewModel.loadSuggestions() =
    when (val result = proRepository.suggestions()) {
        is ApiResult.Success -> state.update { it.copy(suggestions = result.data) }
        else -> Unit
    }
