/*
 * Submits a feature request for a listing and records the outcome in view state. isSending is set
 * before the coroutine starts and is cleared on success or error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

fun FeaturedViewModel.requestFeature(listingId: Int, name: String, note: String) {
    // isSending blocks a second submit until this request ends.
    viewState.update { it.copy(isSending = true, sendError = null) }
    // The coroutine runs with CrashReporter.coroutineHandler in its context.
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        when (val result = repository.request(listingId, name, note)) {
            is ApiResult.Success -> viewState.update {
                it.copy(
                    isSending = false,
                    sent = true,
                    latest = it.latest + (listingId to result.data),
                    message = "Request sent. We will confirm your payment soon.",
                )
            }
            is ApiResult.Error -> viewState.update {
                it.copy(isSending = false, sendError = result.error.userMessage)
            }
            ApiResult.Loading -> Unit
        }
    } }
