/*
 * Submits a report on a target through the review repository's API inside safeApiCall, then writes
 * a thanks or error message into the state and calls onSubmitted only on success. The class
 * packages those arguments as a suspend function of a CoroutineScope that runs the same
 * submission.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.SubmitReportRequest
import kotlinx.coroutines.flow.update

internal suspend fun ReviewViewModel.submitReportContinuation(
        targetType: String,
        targetId: Int,
        reason: String,
        notes: String?,
        onSubmitted: () -> Unit,
    ) {
        // Notes are trimmed and sent as null when nothing is left, so "  " is not sent as an empty
        // note.
        val result = repository.safeApiCall {
            val resp = repository.api.submitReport(
                SubmitReportRequest(
                    target_type = targetType,
                    target_id = targetId,
                    reason = reason,
                    notes = notes?.trim()?.takeIf { it.isNotEmpty() },
                ),
            )
            // A failed response becomes an ApiResult.Error in safeApiCall.
            resp
        }
        // Success is taken before the state update so onSubmitted runs after the message is set.
        val success = result is ApiResult.Success
        // submitting is cleared on every outcome.
        state.update {
            it.copy(
                submitting = false,
                message = when (result) {
                    is ApiResult.Success -> "Thanks for reporting. A moderator will review it."
                    is ApiResult.Error -> result.error.getUserMessage()
                    // A Loading result clears any message rather than keeping an older one.
                    ApiResult.Loading -> null
                },
            )
        }
        if (success) onSubmitted()
    }

/** The job ReviewViewModel.submitReview launches: reports a user or listing ([submitReportContinuation]). */
class SubmitReportContinuation(
    private val viewModel: ReviewViewModel, private val targetType: String, private val targetId: Int,
    private val reason: String, private val notes: String?, private val onSubmitted: () -> Unit, continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.submitReportContinuation(targetType, targetId, reason, notes, onSubmitted)
}
