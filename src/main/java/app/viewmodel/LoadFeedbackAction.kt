/*
 * Loads feedback for targetId and merges it into the feedback section of the view model's state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class LoadFeedbackAction(
    private val repository: GuardianViewModel,
    private val targetId: String,
) {
    suspend operator fun invoke() {
        // The page is fixed at 1, so a success replaces the item list rather than appending to it.
        val result = repository.repository.feedback(targetId, 1)
        repository.mutableState.update { state ->
            val current = state.feedback
            // The result lands only while feedback.status equals targetId. Otherwise the state is
            // returned untouched, so a late reply for an earlier target cannot overwrite a newer
            // one.
            if (current.status != targetId) {
                state
            } else {
                when (result) {
                    is ApiResult.Success -> state.copy(
                        feedback = current.copy(
                            isLoading = false,
                            items = result.data.items,
                            hasMore = result.data.hasMore,
                            loaded = true,
                        ),
                    )

                    is ApiResult.Error -> state.copy(
                        feedback = current.copy(
                            isLoading = false,
                            error = result.error.userMessage,
                        ),
                    )

                    ApiResult.Loading -> state
                }
            }
        }
    }
}
