package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.flow.update

class LoadMyRequests(private val viewModel: MyDataViewModel) {
    suspend operator fun invoke() {
        // Failures and Loading keep the requests already in state.
        val result = viewModel.repository.requests()
        if (result is ApiResult.Success) {
            viewModel.state.update {
                it.copy(requests = result.data)
            }
        }
    }
}
