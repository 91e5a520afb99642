package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal class LoadHubAction(
    private val viewModel: LearnViewModel,
    private val showErrorInline: Boolean,
) {
    /**
     * Loading returns the state unchanged. Success and Error both clear isRefreshing. On success
     * any previous message is kept, and on error without showErrorInline the existing message is
     * kept too.
     */
    suspend operator fun invoke() {
        val result = viewModel.repository.getHub()
        viewModel.state.update { s ->
            when (result) {
                is ApiResult.Loading -> s
                is ApiResult.Success -> s.copy(hub = LoadedState(result.data), isRefreshing = false)
                // With showErrorInline the current hub stays and the error becomes a message;
                // otherwise the hub itself turns into the error.
                is ApiResult.Error -> s.copy(
                    hub = if (showErrorInline) s.hub else ErrorState(result.error.userMessage),
                    isRefreshing = false,
                    message = if (showErrorInline) result.error.userMessage else s.message,
                )
            }
        }
    }
}
