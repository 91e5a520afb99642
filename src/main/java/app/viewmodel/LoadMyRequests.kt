/*
 * Loads the user's requests into the view model's state on success; an error or loading result
 * leaves the previous requests in place.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoadMyRequests(private val viewModel: MyDataViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.requests()
        if (result is ApiResult.Success) {
            viewModel.state.update {
                it.copy(requests = result.data)
            }
        }
    }
}
