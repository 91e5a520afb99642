/*
 * Runs an API call and writes its outcome into a message UI state. On success it stores the given
 * message and then passes the data to the callback; on error it stores the error's user message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal suspend inline fun <reified T> MutableStateFlow<MessageUiState>.consumeResult(
    crossinline source: suspend () -> ApiResult<T>,
    crossinline onSuccess: (T?) -> Unit,
    successMessage: String
) {
    when (val result = source()) {
        is ApiResult.Success -> {
            // The state is updated before onSuccess runs, so the callback already sees the success
            // message.
            update { it.copy(isLoading = false, message = successMessage) }
            onSuccess(result.data)
        }

        is ApiResult.Error -> update { it.copy(isLoading = false, message = result.error.userMessage) }
        else -> {}
    }
}
