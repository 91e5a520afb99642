/*
 * Fetches the moderation list once and stores the outcome in the view model's state, with no cache
 * step.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/**
 * Loads the moderation list into the screen state.
 */
class ModerationLoader(
    private val viewModel: LearnViewModel,
) {
    suspend fun load() {
        when (val result = viewModel.repository.getModeration()) {
            is ApiResult.Loading -> Unit
            is ApiResult.Success -> viewModel.state.update {
                it.copy(moderation = LoadedState(result.data))
            }
            is ApiResult.Error -> viewModel.state.update {
                // On error, a list that is already loaded stays shown; only otherwise does the
                // state become the error message.
                it.copy(moderation = if (it.moderation is LoadedState) it.moderation else ErrorMessage(result.error.userMessage))
            }
        }
    }
}
