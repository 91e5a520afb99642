/*
 * Sends the items to the repository's impact calculation and folds the result into LearnViewModel
 * state in one update.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// Calculate the impact of the given items and store the result or the error.
class CalculateImpactAction(
    private val viewModel: LearnViewModel,
    private val items: List<com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest>
) {
    suspend fun invoke() {
        val result = viewModel.repository.calculateImpact(items)
        viewModel.state.update {
            // Success and Error both clear isCalculating, with Success storing the impact and
            // Error the user message. Loading returns the state unchanged, leaving isCalculating
            // as it was.
            when (result) {
                is ApiResult.Loading -> it
                is ApiResult.Success -> it.copy(isCalculating = false, impact = result.data)
                is ApiResult.Error -> it.copy(
                    isCalculating = false,
                    message = result.error.getUserMessage()
                )
            }
        }
    }
}
