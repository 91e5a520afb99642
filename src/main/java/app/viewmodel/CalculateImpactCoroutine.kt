package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import kotlinx.coroutines.flow.update

/**
 * Only clears isCalculating and never sets it. On error the message goes to the snack bar and any
 * earlier impactResult stays.
 */
suspend fun calculateImpactCoroutine(
    viewModel: LearnViewModel,
    items: List<LearnRepository.SimulatorItem>,
) {
    when (val result = viewModel.repository.calculateImpact(items)) {
        is ApiResult.Success -> viewModel.state.update { it.copy(impactResult = result.data, isCalculating = false) }
        is ApiResult.Error -> viewModel.state.update { it.copy(isCalculating = false, snackMessage = result.error.getUserMessage()) }
        is ApiResult.Loading -> Unit
    }
}
