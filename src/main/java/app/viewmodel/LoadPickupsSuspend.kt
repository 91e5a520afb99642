package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

private suspend fun loadPickups(viewModel: RecurringPickupViewModel) {
    when (val result = viewModel.recurringPickupRepository.list()) {
        is ApiResult.Success ->
            viewModel.mutableState.update { it.copy(items = LoadState.Loaded(result.data)) }
        is ApiResult.Error ->
            viewModel.mutableState.update {
                val message = result.error.getUserMessage()
                // A failed refresh keeps items that were already loaded and only sets a message.
                // The error state appears only when nothing was loaded.
                if (it.items is LoadState.Loaded) it.copy(message = message)
                else it.copy(items = LoadState.Error(message))
            }
        ApiResult.Loading -> Unit
    }
}
