package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// Shared success/error tail: invoke the call, then either publish a
// message + run the success side-effect, or surface the error.
class InvokeAndPublishAction(
    private val block: suspend () -> ApiResult<*>,
    private val holder: TrustViewModel,
    private val onSuccess: (Any?) -> Unit,
    private val message: String
) {
    suspend fun invoke() {
        val result = block()
        when (result) {
            is ApiResult.Success -> {
                // State is set before onSuccess runs, so the side effect sees isSubmitting false and
                // the message.
                holder.state.update { it.copy(isSubmitting = false, message = message) }
                onSuccess(result.data)
            }
            is ApiResult.Error -> holder.state.update {
                it.copy(isSubmitting = false, message = result.error.getUserMessage())
            }
            // Loading leaves isSubmitting as it was.
            ApiResult.Loading -> Unit
        }
    }
}
