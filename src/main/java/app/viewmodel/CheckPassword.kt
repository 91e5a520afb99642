/*
 * Validates a candidate password through the profile repository and reports null on success or a
 * user-facing message on error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

suspend fun ProfileViewModel.runPasswordCheck(
    new: String,
    onResult: (String?) -> Unit
) {
    // A Loading result leaves onResult uncalled.
    when (val result = profileRepository.checkPassword(new)) {
        is ApiResult.Success -> onResult(null)
        is ApiResult.Error   -> onResult(result.error.getUserMessage())
        is ApiResult.Loading -> {}
    }
}
