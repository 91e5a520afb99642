package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

// Only a successful result replaces the requests; anything else leaves them as they are.
suspend fun MyDataViewModel.requestsCoroutine() {
    // Errors set no message, so a failure leaves the screen unchanged.
    when (val result = myDataRepository.requests()) {
        is ApiResult.Success -> state.update { it.copy(requests = result.data) }
        else -> Unit
    }
}
