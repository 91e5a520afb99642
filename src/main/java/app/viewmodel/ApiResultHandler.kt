/*
 * Runs a suspending call for the bulk-create screen and folds its ApiResult into the state,
 * clearing the submitting flag on both success and error before onSuccess runs.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// ── BulkCreate ─────────────────────────────────────────────────────────────────

internal suspend fun <T> BulkCreateViewModel.handle(
    block:      suspend () -> ApiResult<T>,
    onSuccess:  (T) -> Unit,
    successMsg: (T) -> String?
) {
    when (val r = block()) {
        is ApiResult.Success -> {
            // When successMsg returns null, the previous message stays.
            _state.update { it.copy(isSubmitting = false, message = successMsg(r.data) ?: it.message) }
            onSuccess(r.data)
        }
        is ApiResult.Error -> _state.update { it.copy(isSubmitting = false, message = r.error.getUserMessage()) }
        ApiResult.Loading -> Unit
    }
}
