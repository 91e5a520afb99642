/*
 * Applies a trimmed referral code through the view model's repository and writes the outcome into
 * its state. On success it clears isApplying, shows who invited the user and then reloads referral
 * data. On error it clears isApplying and stores a readable error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

internal class ApplyReferralCoroutine(
    private val viewModel: ReferralViewModel,
    private val code: String
) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.apply(code.trim())) {
            // A Loading result changes nothing, so isApplying keeps its current value.
            ApiResult.Loading -> Unit
            is ApiResult.Success -> {
                viewModel.mutableState.update {
                    it.copy(
                        isApplying = false,
                        message = "Thanks! ${result.data.invitedBy} invited you."
                    )
                }
                viewModel.loadReferralData()
            }
            is ApiResult.Error -> viewModel.mutableState.update {
                it.copy(isApplying = false, applyError = result.error.getUserMessage())
            }
        }
    }
}
