/*
 * Loads the earnings preview for the activity screen, and keeps a preview that is already loaded
 * when a later load fails.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun ActivityViewModel.loadEarnings() {
    when (val result = activityRepository.getEarnings(period = "90d", role = "sold")) {
        is ApiResult.Success ->
            state.update { it.copy(earningsPreview = ContentState.Loaded(result.data)) }
        is ApiResult.Error ->
            state.update {
                it.copy(
                    earningsPreview = if (it.earningsPreview is ContentState.Loaded) {
                        it.earningsPreview
                    } else {
                        ContentState.Error(result.error.userMessage)
                    }
                )
            }
        ApiResult.Loading -> Unit
    }
}
