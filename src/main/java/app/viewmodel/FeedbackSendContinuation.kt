/*
 * Sends an app feedback request and folds the outcome into the announcements state: success puts
 * the returned entry in front of the loaded feedback with a thank-you message, an error shows its
 * userMessage, and both paths clear isSubmitting. onSent runs only on success, after the state
 * update.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import app.core.oa_2
import kotlinx.coroutines.flow.update

private suspend fun AnnouncementsViewModel.sendFeedbackAndUpdate(
        request: AppFeedbackRequest,
        onSent: () -> Unit
    ) {
        when (val result = updatesRepository.sendFeedback(request)) {
            is ApiResult.Success -> {
                state.update {
                    val feedback = oa_2.d(result.data)
                    // When myFeedback is not a LoadedState, current is empty, so the list becomes
                    // just the new entry.
                    val current =
                        (it.myFeedback as? LoadedState)?.data.orEmpty()
                    it.copy(
                        myFeedback = LoadedState(feedback + current),
                        isSubmitting = false,
                        message = "Thanks. We read every message."
                    )
                }
                onSent()
            }

            is ApiResult.Error -> state.update {
                it.copy(
                    isSubmitting = false,
                    message = result.error.userMessage
                )
            }

            ApiResult.Loading -> Unit
        }
    }
