package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest
import kotlinx.coroutines.flow.update

/**
 * Only clears isCalculating and never sets it. On error the message goes to the snack bar and any
 * earlier impact stays.
 */
suspend fun calculateImpactCoroutine(
    viewModel: LearnViewModel,
    items: List<ImpactItemRequest>,
) {
    when (val result = viewModel.repository.calculateImpact(items)) {
        is ApiResult.Success -> viewModel.state.update { it.copy(impact = result.data, isCalculating = false) }
        is ApiResult.Error -> viewModel.state.update { it.copy(isCalculating = false, message = result.error.getUserMessage()) }
        is ApiResult.Loading -> Unit
    }
}
