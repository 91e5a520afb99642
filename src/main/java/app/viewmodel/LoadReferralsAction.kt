/*
 * Fetches the referral summary via mine() and writes it into the referral state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

class LoadReferralsAction(
    private val viewModel: ReferralViewModel,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.referralRepository.mine()) {
            is ApiResult.Success -> update { it.copy(summary = LoadState.Loaded(result.data)) }
            is ApiResult.Error -> update {
                // When a summary is already loaded, an error becomes a message so the shown data
                // stays. Only without loaded data does the summary turn into an Error state.
                if (it.summary is LoadState.Loaded) it.copy(message = result.error.userMessage)
                else it.copy(summary = LoadState.Error(result.error.userMessage))
            }
            ApiResult.Loading -> Unit
        }
    }
    private inline fun update(block: (ReferralUiState) -> ReferralUiState) {
        viewModel.mutableState.update(block)
    }
}
