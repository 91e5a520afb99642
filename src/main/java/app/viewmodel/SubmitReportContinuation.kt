package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun ReviewViewModel.submitReportContinuation(
        targetType: String,
        targetId: Int,
        reason: String,
        notes: String?,
        onSubmitted: () -> Unit,
    ) {
        val result = repository.safeApiCall {
            val resp = reportApi.submit(
                SubmitReportRequest(
                    target_type = targetType,
                    target_id = targetId,
                    reason = reason,
                    notes = notes?.trim()?.takeIf { it.isNotEmpty() },
                ),
            )
            // A null success flag throws here, inside the safeApiCall block.
            resp.success!!
        }
        // onSubmitted runs only on Success, and only after the message has been set.
        val success = result is ApiResult.Success
        // isSubmitting is cleared on every outcome.
        _state.update {
            it.copy(
                isSubmitting = false,
                message = when (result) {
                    is ApiResult.Success -> "Thanks for reporting. A moderator will review it."
                    is ApiResult.Error -> result.error.getUserMessage()
                    // Loading leaves no message.
                    ApiResult.Loading -> null
                },
            )
        }
        if (success) onSubmitted()
    }
