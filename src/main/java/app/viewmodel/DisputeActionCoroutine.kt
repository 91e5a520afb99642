package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

// Action type 0 decides the dispute; any other value updates the feedback, sending a blank note as null.
suspend fun GuardianViewModel.disputeActionCoroutine(actionType: Int, disputeId: Int, value1: String, value2: String?): ApiResult<Any> =
        when (actionType) {
            // Action 0 requires a non-null value2: the `!!` throws before the repository is
            // called.
            0 -> repository.decideDispute(disputeId, value1, value2!!.trim())
            else -> repository.updateFeedback(disputeId, value1, value2?.trim()?.takeIf { it.isNotBlank() })
        }
