/*
 * Submits a review for a deal, either as a new review or as an edit of the user's existing one,
 * and writes the outcome into ReviewViewModel state. ReviewSubmitContinuation captures the
 * arguments and runs sendReview when it is invoked as a coroutine body. Both branches go through
 * safeApiCall, so a failure arrives as ApiResult.Error and shows inline as reviewError.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.MyReview
import com.milarel.scrap_exchange_valuation_system.data.model.ReviewEligibility
import kotlinx.coroutines.flow.update

private suspend fun ReviewViewModel.sendReview(eligibility: ReviewEligibility?, dealId: Int, rating: Int, comment: String?, onDone: () -> Unit) {
        val currentRepository = repository
        val currentState = state

        // The user's existing review, if any; it is edited when a new review isn't allowed.
        val existing: MyReview? = eligibility?.mine?.firstOrNull()

        // A new review is sent when eligibility allows one or the user has none to edit. For
        // example, canReview false with mine holding a review of id 7 edits review 7, while
        // canReview false with mine empty still calls addReview.
        val result = if (eligibility?.canReview == true || existing == null) {
            // New review, tied to the first pending deal if there is one.
            val pendingTrx = eligibility?.pending?.firstOrNull()?.pickupId
            currentRepository.safeApiCall { currentRepository.addReview(dealId, rating, comment, pendingTrx) }
        } else {
            currentRepository.safeApiCall { EditReviewTask(currentRepository, dealId, existing.id, rating, comment)() }
        }

        when (result) {
            is ApiResult.Success -> {
                // true.not() is false, so isEdit holds only when an existing review was found and
                // canReview equals false.
                val isEdit =
                    existing != null && eligibility?.canReview == true.not()
                currentState.update {
                    it.copy(
                        submitting = false,
                        reviewError = null,
                        message =
                            if (isEdit) "Review updated" else "Thanks. Your review is on their profile."
                    )
                }
                selectItem(dealId)
                // onDone runs only on success, after the state update and the selectItem(dealId)
                // call.
                onDone()
            }
            // Errors show inline.
            is ApiResult.Error -> currentState.update {
                it.copy(
                    submitting = false,
                    reviewError = result.error.userMessage,
                    message = null
                )
            }
            ApiResult.Loading -> Unit
        }
    }

/** The job ReviewViewModel.updateReview launches: sends the review (new or edited) with [sendReview]. */
class ReviewSubmitContinuation(
    private val eligibility: ReviewEligibility?, private val viewModel: ReviewViewModel, private val dealId: Int,
    private val rating: Int, private val comment: String?, private val onDone: () -> Unit, continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.sendReview(eligibility, dealId, rating, comment, onDone)
}
