/*
 * Fetches the moderation queue and merges the result into state within one update. The check of
 * the current value and the write therefore see the same snapshot.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/**
 * Load the moderation queue. An error only replaces it when nothing is loaded
 * yet.
 */
suspend fun LearnViewModel.learnModerationCoroutine() {
    val result = repository.getModeration()
    state.update { current ->
        when (result) {
            is ApiResult.Success -> current.copy(
                moderation = LoadedState(result.data),
            )
            is ApiResult.Error -> current.copy(
                moderation = if (current.moderation is LoadedState) {
                    current.moderation
                } else {
                    LoadState.Failed(result.error.userMessage)
                },
            )
            // A Loading result from the repository leaves the state unchanged.
            ApiResult.Loading -> current
        }
    }
}
