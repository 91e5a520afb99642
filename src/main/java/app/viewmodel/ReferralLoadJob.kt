package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun ReferralViewModel.runReferralLoad() {
    when (val result = repository.mine()) {
        is ApiResult.Success -> _state.update { it.copy(content = Loaded(result.data)) }
        is ApiResult.Error -> {
            val message = result.error.getUserMessage()
            _state.update {
                // With content already loaded, the error is shown as a message. Only an empty
                // screen switches to the error state.
                if (it.content is Loaded<*>) it.copy(message = message)
                else it.copy(content = ErrorMessage(message))
            }
        }
        ApiResult.Loading -> Unit
    }
}
