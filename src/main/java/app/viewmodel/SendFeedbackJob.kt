/*
 * Submits app feedback. On success it clears the submitting flag, puts the mapped entries in front
 * of any loaded feedback, shows a thanks message and then calls onSuccess. On error it clears the
 * flag and shows the error text.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import kotlinx.coroutines.flow.update
import mapper.StoryMapper

suspend fun AnnouncementsViewModel.sendFeedback(
    request: AppFeedbackRequest,
    onSuccess: () -> Unit,
) {
    when (val result = repository.sendFeedback(request)) {
        is ApiResult.Success -> {
            state.update {
                it.copy(
                    isSubmitting = false,
                    // The new entry goes before the already loaded ones.
                    myFeedback = LoadedState(
                        StoryMapper.map(result.data) + ((it.myFeedback as? LoadedState)?.data ?: emptyList()),
                    ),
                    message = "Thanks. We read every message.",
                )
            }
            // Runs only after state already holds the new entry and the message.
            onSuccess()
        }

        is ApiResult.Error -> state.update {
            it.copy(isSubmitting = false, message = result.error.getUserMessage())
        }

        ApiResult.Loading -> Unit
    }
}
