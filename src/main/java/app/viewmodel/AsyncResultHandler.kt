/*
 * Runs a suspending request for the community view model and folds its outcome into state; success
 * and error both clear the submitting flag and set a message.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun CommunityViewModel.handleAsyncResult(
    result: suspend () -> ApiResult<*>,
    onSuccess: (Any?) -> Unit,
    successMessage: String? = null,
) {
    viewModelScope.launch {
        when (val outcome = result()) {
            is ApiResult.Success -> {
                // A null successMessage keeps the current message instead of clearing it.
                state.update { it.copy(isSubmitting = false, message = successMessage ?: it.message) }
                onSuccess(outcome.data)
            }
            is ApiResult.Error -> state.update { it.copy(isSubmitting = false, message = outcome.error.userMessage) }
            ApiResult.Loading -> Unit
        }
    }
}
