/*
 * Loads the user's referral summary into ReferralViewModel's state, and wraps that call in a job
 * class so it can be launched as a coroutine body. A Loading result changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

suspend fun ReferralViewModel.runReferralLoad() {
    when (val result = repository.mine()) {
        is ApiResult.Success -> state.update { it.copy(summary = Loaded(result.data)) }
        is ApiResult.Error -> {
            val message = result.error.getUserMessage()
            state.update {
                // With a summary already loaded, the error goes to message so the shown data
                // stays; otherwise the summary becomes the error.
                if (it.summary is Loaded<*>) it.copy(message = message)
                else it.copy(summary = ErrorMessage(message))
            }
        }
        ApiResult.Loading -> Unit
    }
}

/** The job ReferralViewModel.loadReferralData launches: runs [runReferralLoad]. */
class ReferralLoadJob(private val viewModel: ReferralViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runReferralLoad()
}
