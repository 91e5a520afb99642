/*
 * Runs a supplied suspend call and applies its ApiResult to the trust view model's state. Success
 * clears isSubmitting, sets message to query and passes the data to onResult. Error clears
 * isSubmitting and shows a readable message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

class ResultStateCollector(
    private val block: suspend () -> ApiResult<*>,
    private val owner: TrustViewModel,
    private val onResult: (Any?) -> Unit,
    private val query: String
) {
    suspend operator fun invoke() {
        val state = owner.state
        when (val result = block()) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                state.update { it.copy(isSubmitting = false, message = query) }
                val it = result.data
                // onResult runs only after the state update, so it sees submission already marked
                // finished.
                onResult(it)
            }
            is ApiResult.Error -> {
                state.update { it.copy(isSubmitting = false, message = result.error.getUserMessage()) }
            }
        }
    }
}
