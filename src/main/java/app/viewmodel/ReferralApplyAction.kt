/*
 * Runs one referral API call for the valuation view model and folds its outcome into that model's
 * state, clearing isSubmitting and setting a message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal class ReferralApplyAction<T>(
    private val owner: ValuationViewModel,
    private val apiCall: suspend () -> ApiResult<T>,
    private val onSuccess: (T) -> Unit,
    private val nameSelector: (T) -> String?
) {
    suspend fun apply() {
        val uiState = owner.state
        when (val result = apiCall()) {
            is ApiResult.Success -> {
                // A null name keeps the current message, and onSuccess runs only after the state
                // is updated.
                uiState.update { s ->
                    s.copy(
                        message = nameSelector(result.data) ?: s.message,
                        isSubmitting = false
                    )
                }
                onSuccess(result.data)
            }
            is ApiResult.Error -> {
                val message = result.error.getUserMessage()
                uiState.update { state ->
                    state.copy(message = message, isSubmitting = false)
                }
            }
            // Loading returns without touching state, so isSubmitting stays set.
            ApiResult.Loading -> return
        }
    }
}
