/*
 * Runs a repository call for an announcement action and ends the submitting state with either the
 * given success message or the error's user message. onSuccess runs only after that state update.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal suspend fun <T : Any> resultHandlingCoroutine(
    block: suspend () -> ApiResult<T>,
    vm: AnnouncementsViewModel3,
    onSuccess: (T) -> Unit,
    successMessage: String,
) {
    val b = vm.mutableState
    when (val result = block()) {
        is ApiResult.Success -> {
            b.update { it.copy(isSubmitting = false, message = successMessage) }
            onSuccess(result.data)
        }
        is ApiResult.Error -> {
            b.update { it.copy(isSubmitting = false, message = result.error.getUserMessage()) }
        }
        // Loading leaves isSubmitting unchanged.
        ApiResult.Loading -> {}
    }
}
