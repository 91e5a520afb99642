/*
 * Runs a submit call and writes its outcome into LearnViewModel's state, clearing isSubmitting on
 * success or error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun updateTitleCoroutine(block: suspend () -> ApiResult<*>, owner: LearnViewModel, onSuccess: (Any?) -> Unit, newTitle: String?) {
    val state = owner.state
    when (val result = block()) {
        is ApiResult.Success -> {
            // A null newTitle keeps the existing message; onSuccess runs only after the state is
            // updated.
            state.update { it.copy(isSubmitting = false, message = newTitle ?: it.message) }
            onSuccess(result.data)
        }
        is ApiResult.Error -> state.update { it.copy(isSubmitting = false, message = result.error.getUserMessage()) }
        ApiResult.Loading -> Unit
    }
}
