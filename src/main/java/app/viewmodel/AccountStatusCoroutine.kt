/*
 * Fetches the account status and folds the result into the view model's state flow.
 * LoadAccountStatus wraps that call as a suspend function that takes a CoroutineScope, so it can
 * be passed to a coroutine launcher.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

suspend fun AccountViewModel.accountStatusCoroutine() {
    val result = repository.status()
    _state.update { state ->
        when (result) {
            is ApiResult.Success -> state.copy(status = LoadedState(result.data))
            is ApiResult.Error -> if (state.status is LoadedState) {
                // An error after a status has already loaded only sets a message. This way a
                // failed refresh keeps the loaded status instead of replacing it with an error
                // state.
                state.copy(message = result.error.getUserMessage())
            } else {
                state.copy(status = ErrorState(result.error.getUserMessage()))
            }
            is ApiResult.Loading -> state
        }
    }
}

/** The job AccountViewModel.loadAccount launches: runs [accountStatusCoroutine]. */
class LoadAccountStatus(private val viewModel: AccountViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.accountStatusCoroutine()
}
